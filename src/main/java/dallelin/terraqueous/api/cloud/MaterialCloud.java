/*
 * A block material using map colour field_151660_b, set up by func_76219_n, that returns false
 * from both overridden checks.
 */
package dallelin.terraqueous.api.cloud;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;

public class MaterialCloud extends Material
{
	public MaterialCloud()
	{
		super(MapColor.field_151660_b);
		func_76219_n();
	}

	@Override
	public boolean func_76220_a() { return false; }

	@Override
	public boolean func_76218_k() { return false; }
}
