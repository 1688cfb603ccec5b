package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * Status object of a contract account; the app stores it with the account but reads none of it.
 */
public class AccountStatus implements Serializable
{
}
