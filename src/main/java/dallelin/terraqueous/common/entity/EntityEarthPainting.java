/*
 * A painting entity with the earth art texture and earth sounds: one kept in the inherited sound
 * field, one played on breaking when the "doEntityDrops" game rule is on, and one played by
 * func_184523_o. Dropping and pick-block both produce Values.itemMain with metadata 2, and drop
 * nothing or give an empty stack while that item is unset.
 */
package dallelin.terraqueous.common.entity;

import net.minecraft.entity.Entity;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;

import dallelin.terraqueous.Values;

public class EntityEarthPainting extends EntityPaintingBase
{
	private ResourceLocation texture = new ResourceLocation("terraqueous", "textures/art/paintings_earth.png");

	public EntityEarthPainting(World world)
	{
		super(world);
		// Both constructors set the sound, since either one may create the entity.
		sound = SoundEvents.field_187889_gU;
	}

	public EntityEarthPainting(World world, BlockPos pos, EnumFacing facing)
	{
		super(world, pos, facing);
		sound = SoundEvents.field_187889_gU;
	}

	@Override
	public void func_110128_b(Entity brokenEntity)
    {
        if (func_130014_f_().func_82736_K().func_82766_b("doEntityDrops")) this.func_184185_a(SoundEvents.field_187691_dJ, 1.0F, 1.0F);
        super.func_110128_b(brokenEntity);
    }

	@Override
	public void func_184523_o()
	{
		this.func_184185_a(SoundEvents.field_187694_dK, 1.0F, 1.0F);
	}

	@Override
	public void dropItemStack()
	{
		if (Values.itemMain != null) this.func_70099_a(new ItemStack(Values.itemMain, 1, 2), 0.0F);
	}

	@Override
	public ResourceLocation getEntityTexture()
	{
		return texture;
	}

	public ItemStack getPickedResult(RayTraceResult target)
	{
		if (Values.itemMain != null) return new ItemStack(Values.itemMain, 1, 2);
		// This returns an empty stack while itemMain is unset.
		return ItemStack.field_190927_a;
	}
}
