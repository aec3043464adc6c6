package unnamed;

/**
 * One fixed circuit over a CipherState; the byte buffers are passed along and may go unused.
 */
interface BlockTransform {
	/**
	 * The CipherState is changed in place; whether in or out is touched depends on the
	 * implementation.
	 */
	void transform(byte[] in, byte[] out);
}
