package obvarex.hotspot.freewifi.login;

/*
 * The page held no login JSON: check the page again after the usual 2 s
 */

class CambiumRetryRunnable implements Runnable
{
	final CambiumJsBridge bridge;
	CambiumRetryRunnable(CambiumJsBridge refObj)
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
