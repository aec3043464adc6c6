/*
 * Bundles a large set of int words so the bitsliced routines can share them through one object
 * instead of passing locals. The class has no methods or explicit constructor. Every field starts
 * at zero when an instance is made and then keeps whatever the last routine wrote, so values carry
 * from one call to the next on the same instance. The class and its fields are package-private, so
 * only code in the unnamed package can reach them.
 */
package unnamed;

/**
 * The mutable state that BitsliceBlockTransform, BitsliceRound and BitslicedSbox read and write in
 * place. Each field is one word of independent bit lanes.
 */
final class CipherState {

	// BitsliceBlockTransform's words.
	int A, B, C, D, F, G, H, I, J, K, L, M, N, O, P, Q, S, T, V, W, X, Y, a, aA, aB, aC, aD, aE, aG;
	int aH, aI, aJ, aK, aL, aN, aO, aP, aQ, aR, aS, aT, aU, aV, aW, aX, aY, aZ, aa, ab, ac, ae, af;
	int ag, ah, ai, aj, ak, al, am, an, ao, ap, aq, ar, as, at, au, av, aw, ax, ay, az, b, bA, bB, bC;
	int bD, bE, bF, bG, bH, bI, bJ, bK, bL, bM, bN, bO, bP, bQ, bR, bT, bU, bV, bW, bX, bY, bZ, ba;
	int bb, bc, bd, be, bg, bh, bi, bj, bk, bl, bm, bn, bo, bp, bq, br, bs, bt, bu, bv, bw, bx, by;
	int bz, c, cb, cc, cd, ce, cf, cg, ch, ci, d, e, f, g, h, i, j, k, l, n, o, p, q, r, s, t, u, v;
	int w, x, y, z;

	// The words of BitsliceRound and BitslicedSbox.
	int slice0, slice1, slice2, slice3, slice4, slice5, slice6, slice7, slice8, slice9, slice10;
	/**
	 * Each slice word is a separate field rather than an array element, so code reaches it by name
	 * and cannot loop over the words by index.
	 */
	int slice11, slice12, slice13, slice14, slice15, slice16, slice17, slice18, slice19, slice20;
	int slice21, slice22, slice23, slice24, slice25, slice26, slice27, slice28, slice29, slice30;
	int slice31, slice32, slice33, slice34, slice35, slice36, slice37, slice38, slice39, slice40;
	int slice41, slice42, slice43, slice44, slice45, slice46, slice47, slice48, slice49, slice50;
	int slice51, slice52, slice53, slice54, slice55, slice56, slice57, slice58, slice59, slice60;
	int slice61, slice62, slice63, slice64, slice65, slice66, slice67, slice68, slice69, slice70;
	int slice71, slice72, slice73, slice74, slice75, slice76, slice77, slice78, slice79, slice80;
	int slice81, slice82, slice83, slice84, slice85, slice86, slice87, slice88, slice89, slice90;
	int slice91, slice92, slice93, slice94, slice95, slice96, slice97, slice98, slice99, slice100;
	int slice101, slice102, slice103, slice104, slice105, slice106, slice107, slice108, slice109;
	int slice110, slice111, slice112, slice113, slice114, slice115, slice116, slice117, slice118;
	int slice119, slice120, slice121, slice122, slice123, slice124, slice125, slice126, slice127;
	int slice128, slice129, slice130, slice131, slice132, slice133, slice134, slice135, slice136;
	int slice137, slice138, slice139, slice140, slice141, slice142, slice143, slice144, slice145;
	int slice146, slice147, slice148, slice149, slice150, slice151, slice152, slice153, slice154;
	int slice155, slice156, slice157, slice158, slice159, slice160, slice161, slice162, slice163;
	/**
	 * The slice words run without gaps from slice0 to slice164.
	 */
	int slice164;
}
