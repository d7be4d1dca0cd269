/*
 * RC4 cipher with a built-in key. createState runs key scheduling, and applyKeystream XORs data
 * with the generated keystream. decrypt builds a fresh state from KEY on every call, so equal
 * inputs always give equal outputs. Because XOR reverses itself, the same call both encrypts and
 * decrypts.
 */
package app.crypto;

public class Rc4 {

	/**
	 * Holds the permutation and the two stream indices. applyKeystream writes the indices back, so
	 * reusing one state continues the stream.
	 */
	public static class Rc4State {
		public int secondIndex;
		public int firstIndex;
		public int[] sbox = new int[256];		
	}
	
	private static final String KEY = 
			"QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn" +
			"3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkA" +
			"kRJeYbtx92LPBWm7nBO9UIl7y5i5MQNm" +
			"UZNf5QENurR5tGyo7yJ2G0MBjWvy6iAt" +
			"lAbacKP0SwOUeUWx5dsBdyhxa7Id1APt" +
			"ybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD" +
			"0WTVOMz0pRZbR3cysomRXOO1ghqjJdTc" +
			"yDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK";
	
	
	public static Rc4State createState(String key) {
		Rc4State rc4State = null;
		
		// A null key yields null. An empty key also yields null, because charAt(0) throws and the
		// catch discards the state.
		if (key != null) {
			rc4State = new Rc4State();
			int j = 0;
			for (int i = 0; i < 256; i++) {
				rc4State.sbox[i] = i;
			}
			rc4State.firstIndex = 0;
			rc4State.secondIndex = 0;
			
			j = 0;
			int swapIndex = 0;
			for (int i = 0; i < 256; i++) {
				try {
					char c = key.charAt(j);
					// Character codes can exceed 255, and the modulo keeps swapIndex in 0..255.
					swapIndex = (c + rc4State.sbox[i] + swapIndex) % 256;
					int t = rc4State.sbox[i];
					rc4State.sbox[i] = rc4State.sbox[swapIndex];
					rc4State.sbox[swapIndex] = t;
					j = (j + 1) % key.length();
				} catch (Exception ex) {
					rc4State = null;
					break;
				}
			}
		}
		return rc4State;
	}
	
	/**
	 * Modifies data in place and returns the same array. Returns null if data or the state is
	 * null.
	 */
	public static byte[] applyKeystream(byte[] data, Rc4State rc4State) {
		byte[] result = null;
		
		if (data == null || rc4State == null) {
			result = null;
		} else {
			int i = rc4State.firstIndex;
			int j = rc4State.secondIndex;
			int t = 0;
			int n = 0;
			for (int k = 0; k < data.length; k++) {
				i = (i + 1) % 256;
				j = (j + rc4State.sbox[i]) % 256;
				
				t = rc4State.sbox[i];
				rc4State.sbox[i] = rc4State.sbox[j];
				rc4State.sbox[j] = t;

				
				n = (rc4State.sbox[i] + rc4State.sbox[j]) % 256;
				data[k] = (byte) (data[k] ^ rc4State.sbox[n]);
				
			}
			rc4State.firstIndex = i;
			rc4State.secondIndex = j;
			
			result = data;
		}
		return result;
	}
	
	public static byte[] decrypt(byte[] data) {
		byte[] result = null;
		
		
		if (data != null) {
			String key = KEY;
			Rc4State rc4State = createState(key);
			if (rc4State != null) {
				result = applyKeystream(data, rc4State);
			}
		}
		return result;
	}
	
	
}
