/*
 * Stand-in for the blaze3d class VertexFormat: the elements of a vertex and the modes vertices are
 * drawn in. It keeps the element names and holds only the members the mod calls.
 */
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat
{
	private final List<String> elements;

	public VertexFormat(List<String> elements)
	{
		this.elements = List.copyOf(elements);
	}

	public List<String> getElementAttributeNames()
	{
		return this.elements;
	}

	public enum Mode
	{
		LINES, LINE_STRIP, DEBUG_LINES, DEBUG_LINE_STRIP, TRIANGLES, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS
	}
}
