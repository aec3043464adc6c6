/*
 * Checks three bitsliced transforms that rewrite int fields of a CipherState in place. For each
 * transform, one output field is compared with an expression worked out from random inputs. Each
 * transform is also checked to act lane by lane, meaning every output bit depends only on the
 * input bits in the same position. Reflection fills and copies every int field, so the checks
 * cover all fields without naming them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

public class BitsliceTransformTest {

    /**
     * With from null, each int field gets the next random value; otherwise it copies the field
     * from from. The direct reads such as s.A below show these fields are not private, which
     * setInt also relies on.
     */
    private static CipherState fill(Random random, CipherState from) throws Exception {
        CipherState state = new CipherState();
        for (Field f : CipherState.class.getDeclaredFields()) {
            if (f.getType() == int.class) f.setInt(state, from == null ? random.nextInt() : f.getInt(from));
        }
        return state;
    }

    // Runs the transform on a copy, so the given state keeps the inputs.
    private static CipherState run(Function<CipherState, BlockTransform> make, CipherState in) throws Exception {
        CipherState state = fill(null, in);
        // The byte arrays are zero-filled throwaways; results are read back from the state's
        // fields.
        make.apply(state).transform(new byte[16], new byte[16]);
        return state;
    }

    /**
     * z takes each bit from x where mask has a 1 and from y where it has a 0. For example, mask
     * 1100, x 1010 and y 0101 give z 1001. If the transform uses only bitwise operations, every
     * output field of z must be the same mix of the outputs of x and y. A shift or an addition
     * would carry bits across positions and fail the check.
     */
    private static void assertLanesIndependent(Function<CipherState, BlockTransform> make) throws Exception {
        Random random = new Random(7);
        CipherState x = fill(random, null), y = fill(random, null), z = new CipherState();
        int mask = random.nextInt();
        for (Field f : CipherState.class.getDeclaredFields()) {
            if (f.getType() == int.class) f.setInt(z, f.getInt(x) & mask | f.getInt(y) & ~mask);
        }
        CipherState rx = run(make, x), ry = run(make, y), rz = run(make, z);
        for (Field f : CipherState.class.getDeclaredFields()) {
            if (f.getType() == int.class) {
                // The field name becomes the failure message, so a failure shows which field mixed
                // lanes.
                assertEquals(f.getName(), f.getInt(rx) & mask | f.getInt(ry) & ~mask, f.getInt(rz));
            }
        }
    }

    @Test
    public void blockTransform() throws Exception {
        // Each test uses its own fixed seed, so its inputs repeat from run to run.
        CipherState s = fill(new Random(1), null);
        // Lines 71 to 79: au = A & I ^ c, then bD, av, aH and z each fold in the one before.
        assertEquals(s.A & s.I ^ s.c ^ s.bD ^ s.av ^ s.aH ^ s.z, run(BitsliceBlockTransform::new, s).z);
        assertLanesIndependent(BitsliceBlockTransform::new);
    }

    @Test
    public void round() throws Exception {
        CipherState s = fill(new Random(2), null);
        // Lines 43 to 50: slice114, then slice96, then slice43.
        int slice114 = ((s.slice2 | s.slice114) ^ s.slice94 | s.slice34) ^ s.slice152;
        assertEquals(s.slice10 & (slice114 ^ s.slice96) ^ s.slice141 ^ s.slice43,
                run(BitsliceRound::new, s).slice43);
        assertLanesIndependent(BitsliceRound::new);
    }

    @Test
    public void sbox() throws Exception {
        CipherState s = fill(new Random(3), null);
        // Lines 24 to 26.
        assertEquals(s.slice120 ^ s.slice160 ^ s.slice25 ^ s.slice148, run(BitslicedSbox::new, s).slice148);
        assertLanesIndependent(BitslicedSbox::new);
    }
}
