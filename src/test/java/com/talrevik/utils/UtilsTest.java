/*
 * Checks Size parsing of "WxH" text, its equality, hashing and point arithmetic, and that
 * Referenced counts start at one and stop at zero.
 */
package com.talrevik.utils;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void sizeParsesConvertsAndCompares() {
        Size s = new Size("640x480");
        assertEquals(new Size(640, 480), s);
        // Two equal sizes collapse to one set entry, so hashCode must agree with equals.
        assertEquals(1, new java.util.HashSet<>(java.util.Arrays.asList(new Size(640, 480), s)).size());
        assertEquals("640x480", s.toString());
        assertTrue(new Size((String) null).IsEmpty());
        // Null text, or text without an x, gives an empty size, but a zero width alone does not.
        assertTrue(new Size("640").IsEmpty());
        assertFalse(new Size(0, 5).IsEmpty());
        assertThrows(NumberFormatException.class, () -> new Size("1x2x3"));

        Point p = s.AsPoint();
        assertEquals(640, p.X());
        assertEquals(480, p.Y());
        s.Add(new Point(10, 20));
        s.Subtract(new Size(new Point(50, 100)));
        // Worked: 640+10-50 = 600 and 480+20-100 = 400.
        assertEquals(new Size(600, 400), s);
        // An anonymous subclass with the same values is unequal, so equals also compares the
        // class.
        assertNotEquals(s, new Size(600, 400) { });
        assertNotEquals(s, null);
    }

    @Test
    public void referenceCountNeverGoesBelowZero() {
        Referenced r = new Referenced();
        assertEquals(2, r.AddRef());
        assertEquals(1, r.Release());
        assertEquals(0, r.Release());
        assertEquals(0, r.Release());
    }
}
