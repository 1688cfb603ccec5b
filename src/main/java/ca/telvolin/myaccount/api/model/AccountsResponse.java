/*
 * Response envelope that adds a ContractAccountList payload, under the field name data, to what
 * ErrorResponse already carries.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

public class AccountsResponse extends ErrorResponse implements Serializable
{
    private ContractAccountList data;

    public ContractAccountList getData()
    {
        return data;
    }

    public void setData(ContractAccountList contractAccountList)
    {
        this.data = contractAccountList;
    }
}
