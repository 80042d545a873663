/*
 * Plain Serializable holder for a coupon's code, offer text, store name, date and time, with an
 * int id that is 0 until it is set.
 */
package obvarex.hotspot.freewifi.advertise.helper;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields can make objects saved earlier fail to
 * deserialize.
 */
public class Coupon implements Serializable {

	String Coupon_code;
	String OfferText;
	String StoreName;
	String Date;
	String Time;
	int _id;

	public String getCoupon_code() {
		return Coupon_code;
	}

	public String getDate() {
		return Date;
	}

	public String getOfferText() {
		return OfferText;
	}

	public String getStoreName() {
		return StoreName;
	}

	public String getTime() {
		return Time;
	}

	public int get_id() {
		return _id;
	}

	public void setCoupon_code(String coupon_code) {
		Coupon_code = coupon_code;
	}

	public void setDate(String date) {
		Date = date;
	}

	public void setOfferText(String offerText) {
		OfferText = offerText;
	}

	public void setStoreName(String storeName) {
		StoreName = storeName;
	}

	public void setTime(String time) {
		Time = time;
	}

	public void set_id(int notiId) {
		this._id = notiId;
	}

}
