package com.talrevik.utils;

import java.io.Serializable;

public class Size implements Serializable {
	public int Width;
	public int Height;

	/**
	 * Default constructor. Constructs empty size (Width and Height filled with 0)
	 */
	public Size() {
		this.Width = 0;
		this.Height = 0;
	}

	/**
	 * Constructs Size from another size
	 * 
	 * @param s		Source size
	 */
	public Size(Size s) {
		this.Width = s.Width;
		this.Height = s.Height;
	}
	public Size(int width, int height) {
		this.Width = width;
		this.Height = height;
	}


	/**
	 * Constructor from a Point
	 * 
	 * @param pt		Source Point
	 */
	public Size(Point pt) {
		this.Width = pt.X();
		this.Height = pt.Y();
	}

	/**
	 * Constructs a new Size from a string representation in the form width'x'height
	 *
	 * @param sizeString	String representation of the Size
	 */
	public Size(String sizeString) {
		// Width and Height stay 0 when the string is null or has no 'x'.
		this.Width = 0;
		this.Height = 0;
		if (sizeString != null) {
			// The first 'x' splits the string, so "640x480" gives 640 by 480, and "1x2x3" throws
			// NumberFormatException because "2x3" cannot be parsed.
			int i = sizeString.indexOf('x');
			if (i != -1) {
				// A non-numeric part throws NumberFormatException; Width may already be set when
				// the Height parse fails.
				this.Width = Integer.parseInt(sizeString.substring(0, i));
				this.Height = Integer.parseInt(sizeString.substring(i + 1));
			}
		}
	}

	/**
	 * Adds another Size to this one
	 * 
	 * @param s		Source Size to be added to this one
	 * 
	 */
	public void Add(Size s) {
		this.Width += s.Width;
		this.Height += s.Height;
	}

	/**
	 * Adds a Point to this Size
	 * 
	 * @param pt		Source Point to be added to this Size
	 * 
	 */
	public void Add(Point pt) {
		this.Width += pt.X();
		this.Height += pt.Y();
	}

	/**
	 * Subtracts another Size from this one
	 * 
	 * @param s		Source Size to be subtracted from this one
	 * 
	 */
	public void Subtract(Size s) {
		this.Width -= s.Width;
		this.Height -= s.Height;

	}

	/**
	 * Subtracts a Point from this Size
	 * 
	 * @param pt		Source Point to be subtracted from this one
	 * 
	 */
	public void Subtract(Point pt) {
		this.Width -= pt.X();
		this.Height -= pt.Y();

	}

	/**
	 * Scales a size
	 * 
	 * @param a		Scaling factor
	 */
	public void Scale(int a) {
		// int multiplication can overflow without any warning.
		this.Width *= a;
		this.Height *= a;
	}


	/**
	 * Converts this Size to a Point
	 * 
	 * @return a point initialised with this Size's coordinates
	 */
	public Point AsPoint() {
		return new Point(this.Width, this.Height);
	}

	/**
	 * Checks if this Size is empty (width= 0, height=0)
	 * 
	 * @return true if this size is empty
	 */
	public boolean IsEmpty() {
		// A size such as 0x5 is not empty; both fields must be zero.
		return (Width == 0 && Height == 0);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || o.getClass() != this.getClass()) return false;

		Size size = (Size) o;
		return (size.Width == this.Width && size.Height == this.Height);
	}

	@Override
	public int hashCode() {
		return 31 * Width + Height;
	}

	/**
	 * Stringifies a Size as 'width'x'height'
	 *
	 * @return The String representation of this size
	 */
	@Override
	public String toString(){
		return Integer.toString(Width) + "x" + Integer.toString(Height);
	}
}
