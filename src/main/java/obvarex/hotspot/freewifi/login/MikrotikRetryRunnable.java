package obvarex.hotspot.freewifi.login;

/*
 * The page held no login JSON: check the page again after the usual 2 s
 */

class MikrotikRetryRunnable implements Runnable
{
	final MikrotikJsBridge bridge;
	MikrotikRetryRunnable(MikrotikJsBridge refObj)
	{
		super();
		this.bridge = refObj;
	}

	@Override
	public void run()
	{
		bridge.login.handler.postDelayed(bridge.login.checkRunnable,2000);
	}
}
