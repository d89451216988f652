/*
 * Wrapper whose skip keeps going until n bytes are skipped or the stream ends; when the inner skip
 * returns 0, one byte is read to advance or to detect the end.
 */
package com.obretia.app.dailysentence.image2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipFullyInputStream extends FilterInputStream {
	public SkipFullyInputStream(InputStream in) {
		super(in);
	}

	@Override
	public long skip(long n) throws IOException {
		long skipCount = 0;
		while (skipCount < n) {
			long skipped = in.skip(n - skipCount);
			if (skipped == 0L) {
				if (read() < 0) {
					break;
				}
				skipped = 1L;
			}
			skipCount += skipped;
		}
		return skipCount;
	}
}
