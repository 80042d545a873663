/*
 * A single callback that receives an error code and its description, both as strings.
 */
package obvarex.hotspot.freewifi.impl;

public interface IError {

	void displayErrorPage(String error_code, String error_description);

}
