package c1;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.go;

import java.util.ArrayList;

/**
 * Stand-in for the ads SDK, which is not rebuilt here: the SDK's start-up manager. It starts at once,
 * on the calling thread, and reaches no server.
 */
public final class k2
{
	private static final k2 instance = new k2();

	public final Object a = new Object();
	public final ArrayList<Object> b = new ArrayList<>();
	/** Starting. */
	public boolean c;
	/** Started. */
	public boolean d;
	public final Object e = new Object();
	public final Settings f = new Settings();

	public static k2 d()
	{
		return instance;
	}

	public void b(Context context) throws RemoteException
	{
	}

	/** Finishes the start. */
	public void c()
	{
		synchronized (a) {
			c = false;
			d = true;
		}
	}

	/** Called again once started: nothing left to do. */
	public void e()
	{
	}

	/** The SDK's settings channel, a remote call that may fail. */
	public static final class Settings
	{
		public void Q0(j2_2 listener) throws RemoteException
		{
		}

		public void P0(go adapter) throws RemoteException
		{
		}
	}
}
