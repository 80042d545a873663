/*
 * Declares three argument-free void callbacks that an implementing class must supply.
 */
package obvarex.hotspot.freewifi.impl;

public interface IBrowseStart {
	void browse_start();

	void get_pacakge_list();

	void error_occured();
}
