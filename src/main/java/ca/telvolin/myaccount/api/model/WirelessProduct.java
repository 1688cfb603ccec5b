package ca.telvolin.myaccount.api.model;

import java.util.Date;

/**
 * A wireless data product (plan, add-on or travel pass) with its usage in the bill period.
 */
public class WirelessProduct
{
    /**
     * Bytes used.
     */
    private long usage;

    /**
     * Bytes included.
     */
    private long capacity;

    private Date stopDate;

    /**
     * True for the pass in effect now.
     */
    private boolean current;

    private boolean tether;

    private boolean unlimited;

    /**
     * Same rule as WirelessProducts: zero capacity gives 0 and usage above capacity gives 100.
     */
    public int getPercentage()
    {
        if (capacity == 0)
        {
            return 0;
        }
        if (usage > capacity)
        {
            return 100;
        }
        return (int) Math.round(((double) usage * 100.0) / (double) capacity);
    }

    public long getUsage()
    {
        return usage;
    }

    public long getCapacity()
    {
        return capacity;
    }

    public Date getStopDate()
    {
        return stopDate;
    }

    public boolean isCurrent()
    {
        return current;
    }

    public boolean isTether()
    {
        return tether;
    }

    public boolean isUnlimited()
    {
        return unlimited;
    }
}
