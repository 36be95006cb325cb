/*
 * Immutable order passed in from Unity: name, order id and amount are fixed by the constructor and
 * only read through getters, with the amount an int.
 */
package com.zero.base;

/** Unity传入的订单 */
public class PayBeans {
	private String orderId;
	private String pro_name;
	private int ammount;

	public PayBeans(String orderId, String pro_name, int ammount) {
		this.orderId = orderId;
		this.pro_name = pro_name;
		this.ammount = ammount;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPro_name() {
		return pro_name;
	}

	public int getAmmount() {
		return ammount;
	}
}
