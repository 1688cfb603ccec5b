package ca.telvolin.myaccount.api.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One past bill document of an account.
 */
public class HistoricalBill
{
    private Date issueDate;

    private Date dueDate;

    private BigDecimal amount;

    private String documentNumber;

    /**
     * File type of the document, for example "pdf".
     */
    private String correspondenceFileExtension;

    public Date getIssueDate()
    {
        return issueDate;
    }

    public Date getDueDate()
    {
        return dueDate;
    }

    public BigDecimal getAmount()
    {
        return amount;
    }

    public String getDocumentNumber()
    {
        return documentNumber;
    }

    public String getCorrespondenceFileExtension()
    {
        return correspondenceFileExtension;
    }
}
