package dallelin.terraqueous.common.misc;

import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;

public class MaterialImmovable extends Material
{
	private final boolean isTranslucent;

	public MaterialImmovable(boolean isTranslucent)
	{
		super(MapColor.field_151667_k);
		this.func_76225_o();
		// The constructor flag alone decides what func_76218_k returns for this material.
		this.isTranslucent = isTranslucent;
	}

	@Override
	public boolean func_76218_k()
	{
		return !isTranslucent;
	}
}
