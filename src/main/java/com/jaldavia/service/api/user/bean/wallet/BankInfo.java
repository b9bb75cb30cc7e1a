/*
 * A plain bean: one getter and setter per field, and getItemType from MultiItemEntity, through
 * which a multi-type list adapter picks each row's layout. The class holds no checks, so any field
 * may be null or empty and any int may be set as the item type.
 */
package com.jaldavia.service.api.user.bean.wallet;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A saved bank card for cash-out: the account, bank and holder details the card form fills in. In
 * the card list, item type 0 is a card and item type 1 is the "add card" entry.
 */
public class BankInfo implements Serializable, MultiItemEntity {
	/**
	 * The card's id as a long, the same type as the bankId that IChargeMgr.deleteBankInfo takes.
	 */
	private long id;
	private String bankAccountName;
	private String bankAccountNumber;
	private String bankName;
	private String firstName;
	private String lastName;
	private String city;
	private String state;
	private String postCode;
	private String streetAddress;
	private String ifscCode;
	private String swiftCode;
	private String telephoneNumber;
	/**
	 * Defaults to 0, so a card built without setItemType shows as a card row; only an explicit
	 * setItemType(1) makes the "add card" entry.
	 */
	private int itemType;

	public long getId() { return id; }
	public void setId(long id) { this.id = id; }
	public String getBankAccountName() { return bankAccountName; }
	public void setBankAccountName(String bankAccountName) { this.bankAccountName = bankAccountName; }
	public String getBankAccountNumber() { return bankAccountNumber; }
	public void setBankAccountNumber(String bankAccountNumber) { this.bankAccountNumber = bankAccountNumber; }
	public String getBankName() { return bankName; }
	public void setBankName(String bankName) { this.bankName = bankName; }
	public String getFirstName() { return firstName; }
	public void setFirstName(String firstName) { this.firstName = firstName; }
	public String getLastName() { return lastName; }
	public void setLastName(String lastName) { this.lastName = lastName; }
	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }
	public String getState() { return state; }
	public void setState(String state) { this.state = state; }
	public String getPostCode() { return postCode; }
	public void setPostCode(String postCode) { this.postCode = postCode; }
	public String getStreetAddress() { return streetAddress; }
	public void setStreetAddress(String streetAddress) { this.streetAddress = streetAddress; }
	public String getIfscCode() { return ifscCode; }
	public void setIfscCode(String ifscCode) { this.ifscCode = ifscCode; }
	public String getSwiftCode() { return swiftCode; }
	public void setSwiftCode(String swiftCode) { this.swiftCode = swiftCode; }
	public String getTelephoneNumber() { return telephoneNumber; }
	public void setTelephoneNumber(String telephoneNumber) { this.telephoneNumber = telephoneNumber; }

	/**
	 * The list adapter reads this value to choose the row layout, so every value it is given must
	 * have a layout registered for it.
	 */
	@Override
	public int getItemType() { return itemType; }
	public void setItemType(int itemType) { this.itemType = itemType; }
}
