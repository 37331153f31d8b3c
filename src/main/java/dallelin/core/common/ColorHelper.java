/*
 * Converts between packed ARGB ints and float colour triples in RGB, HSL and HSV, with every
 * component in 0 to 1. Packing sets alpha to 0xFF and unpacking ignores alpha. HSV is handled by
 * java.awt.Color, while HSL goes through hslToRgb with its hueToRgb helper, and through rgbToHsl.
 */
package dallelin.core.common;

import java.awt.Color;

public class ColorHelper
{
	public static int rgbToColor(float r, float g, float b)
	{
		r = Math.clamp(r, 0F, 1F);
		g = Math.clamp(g, 0F, 1F);
		b = Math.clamp(b, 0F, 1F);
		
		// Channels are truncated, not rounded: r = 0.5 gives 127.
		return (0xFF000000) + ((int) (r*255F) << 16) + ((int) (g*255F) << 8) + ((int) (b*255F));
	}
	
	public static int hslToColor(float h, float s, float l)
	{
		int[] rgb = hslToRgb(h, s, l);
		return (0xFF000000) + (rgb[0] << 16) + (rgb[1] << 8) + rgb[2];
	}
	
	public static int hsvToColor(float h, float s, float v)
	{
		return Color.getHSBColor(h, s, v).getRGB();
	}
	
	public static float[] colorToRGB(int color)
	{
		int r = (color & 0x00FF0000) >> 16;
		int g = (color & 0x0000FF00) >> 8;
		int b = (color & 0x000000FF);
		
		float f = 1F / 255F;
		return new float[]{f*r, f*g, f*b};
	}
	
	public static float[] colorToHSL(int color)
	{
		int r = (color & 0x00FF0000) >> 16;
		int g = (color & 0x0000FF00) >> 8;
		int b = (color & 0x000000FF);
		
		return rgbToHsl(r, g, b);
	}
	
	public static float[] colorToHSV(int color)
	{
		int r = (color & 0x00FF0000) >> 16;
		int g = (color & 0x0000FF00) >> 8;
		int b = (color & 0x000000FF);
		
		// Passing null makes AWT allocate the returned hue, saturation, brightness array.
		return Color.RGBtoHSB(r, g, b, null);
	}
	
	private static int[] hslToRgb(float h, float s, float l) //NOTE: All the values are 0-1
	{
		float r, g, b, q, p;
		
		if (s == 0F) //achromatic
		{
			r = g = b = l*255F;
		}
		else
		{
			// q and p are the high and low channel levels that hueToRgb interpolates between.
			q = l < 0.5F ? l * (1F + s) : l + s - s * l;
			p = 2F * l - q;
			// Adding 0.5 makes the int cast round; with h = 0, l = 0.5, s = 1, red samples t = 1/3
			// and gets q = 1, so 255.
			r = 0.5F + 255F * hueToRgb(p, q, h + (1F / 3F));
			g = 0.5F + 255F * hueToRgb(p, q, h);
			b = 0.5F + 255F * hueToRgb(p, q, h - (1F / 3F));
		}
		
		return new int[]{(int) r, (int) g, (int) b};
	}
	
	private static float hueToRgb(float p, float q, float t)
	{
		// A single wrap step, so t must already lie within -1 to 2.
		if (t < 0F) t += 1F;
		if (t > 1F) t -= 1F;
		if (6F * t < 1F) return p + (q - p) * 6F * t;
		if (2F * t < 1F) return q;
		if (3F * t < 2F) return p + (q - p) * (2F/3F - t) * 6F;
		return p;
	}
	
	private static float[] rgbToHsl(int r, int g, int b) //NOTE: All output values are 0-1
	{
		float h, s, l;
		float r1 = (float) r / 255F;
		float g1 = (float) g / 255F;
		float b1 = (float) b / 255F;
		float max = Math.max(r1, Math.max(g1, b1));
		float min = Math.min(r1, Math.min(g1, b1));
		float c = max - min;
		
		h = 0F;
		s = 0F;
		l = (max + min) / 2F;
		
		// Grey input leaves hue and saturation at 0 and avoids dividing by c = 0.
		if (min != max)
		{
			if (l < 0.5) s = c / (max + min);
			else s = c / (2F - max - min);
			
			float r2 = (((max - r1) / 6F) + (c / 2F)) / c;
			float g2 = (((max - g1) / 6F) + (c / 2F)) / c;
			float b2 = (((max - b1) / 6F) + (c / 2F)) / c;
			
			// Pure red gives r2 = 0.5 and g2 = b2 = 2/3, so h = 0.
			if (r1 == max) h = b2 - g2;
			else if (g1 == max) h = (1F / 3F) + r2 - b2;
			else if (b1 == max) h = (2F / 3F) + g2 - r2;
			
			if (h < 0F) h += 1F;
			if (h > 1F) h -= 1F;
		}
		
		return new float[]{h, s, l};
	}
}
