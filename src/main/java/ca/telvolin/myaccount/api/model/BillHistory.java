/*
 * Status response whose data payload holds bill history for one or more accounts; the annotation
 * maps the data key onto billHistoryList.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

public class BillHistory extends StatusResponse
{
    @SerializedName("data")
    private AccountBillHistoryList billHistoryList;

    public AccountBillHistoryList getBillHistoryList()
    {
        return billHistoryList;
    }

    public void setBillHistoryList(AccountBillHistoryList billHistoryList)
    {
        this.billHistoryList = billHistoryList;
    }
}
