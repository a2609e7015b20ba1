package bbc.mobile.news.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;

/**
 * Stream helpers.
 */
public final class OIUtils {

	private OIUtils() {
	}

	/**
	 * Copies the whole stream, read as UTF-8, into the writer. Neither is closed.
	 */
	public static int copy(InputStream input, Writer output) throws IOException {
		Reader reader = new InputStreamReader(input, "UTF-8");
		char[] buffer = new char[4096];
		int count = 0;
		int n;
		while ((n = reader.read(buffer)) != -1) {
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}
}
