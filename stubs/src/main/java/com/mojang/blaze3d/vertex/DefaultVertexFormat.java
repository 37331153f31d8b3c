/*
 * Stand-in for the blaze3d class DefaultVertexFormat: the host's vertex formats. It holds only the
 * members the mod calls.
 */
package com.mojang.blaze3d.vertex;

import java.util.List;

public class DefaultVertexFormat
{
	public static final VertexFormat PARTICLE = new VertexFormat(List.of("Position", "UV0", "Color", "UV2"));
}
