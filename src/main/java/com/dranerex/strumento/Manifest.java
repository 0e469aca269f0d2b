/*
 * Declares the package's C2D_MESSAGE permission name as a string constant.
 */
package com.dranerex.strumento;

public final class Manifest {
	public static final class permission {
	public static final String C2D_MESSAGE="com.dranerex.strumento.permission.C2D_MESSAGE";
	}
}
