/*
 * Static helpers save one object to a file in the app's private storage, or read it back, using
 * Java serialization. The class cannot be instantiated.
 */
package obvarex.hotspot.freewifi.advertise.helper;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class InternalStorage {
	private InternalStorage() {
	}

	public static Object readObject(Context context, String filename)
			throws IOException, ClassNotFoundException {
		// A missing file throws FileNotFoundException, which is an IOException, before any object
		// stream is built.
		FileInputStream fis = context.openFileInput(filename);
		try {
			ObjectInputStream ois = new ObjectInputStream(fis);
			return ois.readObject();
		} finally {
			fis.close();
		}
	}

	public static void writeObject(Context context, String filename,
			Object object) throws IOException {

		// MODE_PRIVATE replaces any earlier content of the file.
		FileOutputStream fos = context.openFileOutput(filename,
				Context.MODE_PRIVATE);
		ObjectOutputStream oos = new ObjectOutputStream(fos);
		oos.writeObject(object);
		oos.close();
		fos.close();
	}
}
