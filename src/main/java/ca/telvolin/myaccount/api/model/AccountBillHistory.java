/*
 * Gson target pairing one account number with its list of historical bills; the annotations map
 * JSON keys onto differently named fields.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Collection of Historical Bills associated with a paying account.
 */
public class AccountBillHistory
{
    /**
     * The JSON key accountNumber is exposed here under the name accountId.
     */
    @SerializedName("accountNumber")
    private String accountId;

    @SerializedName("odsDocumentXrefs")
    private List<HistoricalBill> historicalBills;

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public List<HistoricalBill> getHistoricalBills()
    {
        return historicalBills;
    }

    public void setHistoricalBills(List<HistoricalBill> historicalBills)
    {
        this.historicalBills = historicalBills;
    }
}
