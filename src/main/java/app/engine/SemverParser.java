/*
 * Parses "major.minor.patch" with an optional "-suffix" into a SemverVersion. It returns null for
 * null, blank or non-matching input. Example: "1.2.3-beta" gives 1, 2, 3 and "beta", while "1.2"
 * returns null because minor and patch are both required.
 */
package app.engine;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import versions.SemverVersion;

public abstract class SemverParser {

	public static SemverVersion parse(String version) {
		if (version != null && !StringsKt.isBlank(version)) {
			// matches() requires the whole string to fit the pattern, so leading or trailing text
			// fails.
			final Matcher matcher = Pattern.compile(
					"(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version);
			if (matcher.matches()) {
				final String major = matcher.group(1);
				if (major != null) {
					// A digit run beyond the int range, such as "99999999999.0.0", throws
					// NumberFormatException.
					final int majNum = Integer.parseInt(major);
					final String minor = matcher.group(2);
					if (minor != null) {
						final int minNum = Integer.parseInt(minor);
						final String patch = matcher.group(3);
						if (patch != null) {
							final int patchNum = Integer.parseInt(patch);
							final String extra = matcher.group(4);
							// A missing suffix becomes an empty string, never null.
							return new SemverVersion(majNum, minNum,
									patchNum, extra != null ? extra : "");
						}
					}
				}
			}
		}
		return null;
	}
}
