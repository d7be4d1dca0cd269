/*
 * Static string-building helpers and one preference write. concatStrings appends two strings to
 * the builder and returns its full text; putString2 saves a value with apply, which writes to disk
 * asynchronously.
 */
package app.util4;

import android.content.SharedPreferences;

public class AppUtil
{

	public AppUtil()
	{
	}

	public static StringBuilder createBuilder(String s)
	{
		return (new StringBuilder()).append(s);
	}

	public static String concatStrings(StringBuilder stringbuilder, String s, String s1)
	{
		stringbuilder.append(s);
		stringbuilder.append(s1);
		return stringbuilder.toString();
	}

	public static void putString2(SharedPreferences sharedpreferences, String s, String s1)
	{
		sharedpreferences.edit().putString(s, s1).apply();
	}
}
