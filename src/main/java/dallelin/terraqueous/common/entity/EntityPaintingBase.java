/*
 * Hanging painting entity whose picture is picked from the EnumArtLayout values that fit where it
 * is placed, and whose picture can be cycled in place. The placing constructor tests every layout
 * with func_70518_d and keeps the ones that pass in placeableArt. A hit from a player holding
 * Values.itemMain steps through that list; any other hit breaks the entity. After each change of
 * art, facing or position, the art index, facing index and block position are written into three
 * data parameters, and the tick on the field_72995_K side reads them back to rebuild its own art
 * and bounding box.
 */
package dallelin.terraqueous.common.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityHanging;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.api.cloud.CloudAPI;
import dallelin.terraqueous.common.misc.EnumArtLayout;

public abstract class EntityPaintingBase extends EntityHanging
{
	/**
	 * Current layout; its sizeX and sizeY drive the width, height, support check and bounding box.
	 */
	public EnumArtLayout art;
	/**
	 * Layouts that passed func_70518_d at placement, in EnumArtLayout order; stays null on an
	 * entity built with the World-only constructor until NBT is read.
	 */
	private List<EnumArtLayout> placeableArt;
	private int placeableIndex;
	/**
	 * Cooldown in ticks after a change of art, counted down in func_70071_h_.
	 */
	private short changePause;

	/**
	 * Played on a player-caused break only when non-null.
	 */
	SoundEvent sound;

	/**
	 * The art and facing parameters share one serializer; the third holds a block position.
	 */
	private static DataParameter dataWatcherArt = EntityDataManager.func_187226_a(EntityPaintingBase.class, DataSerializers.field_187192_b);
	private static DataParameter dataWatcherFacing = EntityDataManager.func_187226_a(EntityPaintingBase.class, DataSerializers.field_187192_b);
	private static DataParameter dataWatcherPos = EntityDataManager.func_187226_a(EntityPaintingBase.class, DataSerializers.field_187200_j);

	public EntityPaintingBase(World worldIn)
	{
		super(worldIn);
	}

	/**
	 * Each layout is tried by setting art and refacing so that the bounding box matches that size
	 * before the fit test. If none fits, art keeps the last layout tried and placeableIndex stays
	 * 0.
	 */
	public EntityPaintingBase(World worldIn, BlockPos pos, EnumFacing facing)
	{
		super(worldIn, pos);
		ArrayList<EnumArtLayout> list = new ArrayList<>();

		for (EnumArtLayout artItem : EnumArtLayout.values())
		{
			this.art = artItem;
			this.func_174859_a(facing);

			if (this.func_70518_d()) list.add(artItem);
		}

		this.placeableArt = list;

		if (!list.isEmpty())
		{
			int artIndex = this.field_70146_Z.nextInt(list.size());
			this.art = list.get(artIndex);
			this.placeableIndex = artIndex;
		}

		// Refacing again is needed because the loop left the box sized for the last layout tried,
		// not the chosen one.
		this.func_174859_a(facing);
		this.field_70180_af.func_187227_b(dataWatcherArt, this.art.index);
		this.field_70180_af.func_187227_b(dataWatcherFacing, this.field_174860_b.func_176745_a());
		this.field_70180_af.func_187227_b(dataWatcherPos, this.field_174861_a);
	}

	@Override
	public void func_70014_b(NBTTagCompound nbtTag)
	{
		nbtTag.func_74778_a("Motive", this.art.title);

		super.func_70014_b(nbtTag);

		// Written only when placement produced a list, so entities built without one save just the
		// motive.
		if (this.placeableArt != null)
		{
			int[] artList = new int[this.placeableArt.size()];

			for (int scan = 0; scan < this.placeableArt.size(); scan++)
			{
				EnumArtLayout painting = this.placeableArt.get(scan);
				// Stores each layout's index, while reading maps numbers through
				// EnumArtLayout.values(), so each index must equal its ordinal.
				artList[scan] = painting.index;
			}

			nbtTag.func_74783_a("placeableArt", artList);
			nbtTag.func_74768_a("placeableIndex", this.placeableIndex);
		}
	}

	@Override
	public void func_70037_a(NBTTagCompound nbtTag)
	{
		String name = nbtTag.func_74779_i("Motive");

		// Matches the saved title against every layout; with no match, art falls back to OneOne_1
		// only if it was still null.
		for (EnumArtLayout enumArt : EnumArtLayout.values())
			if (enumArt.title.equals(name)) this.art = enumArt;

		if (this.art == null) this.art = EnumArtLayout.OneOne_1;

		super.func_70037_a(nbtTag);
		this.placeableIndex = nbtTag.func_74762_e("placeableIndex");

		int[] artList = nbtTag.func_74759_k("placeableArt");
		ArrayList<EnumArtLayout> arrayList = new ArrayList<>();

		for (int element : artList)
		{
			EnumArtLayout painting = EnumArtLayout.values()[element];
			arrayList.add(painting);
		}

		this.placeableArt = arrayList;
		// Pushes the loaded state into the data parameters so the other side rebuilds the same art
		// and position.
		this.field_70180_af.func_187227_b(dataWatcherArt, this.art.index);
		this.field_70180_af.func_187227_b(dataWatcherFacing, this.field_174860_b.func_176745_a());
		this.field_70180_af.func_187227_b(dataWatcherPos, this.field_174861_a);
	}

	public int func_82329_d()
	{
		return this.art.sizeX;
	}

	public int func_82330_g()
	{
		return this.art.sizeY;
	}

	public void func_110128_b(Entity brokenEntity)
	{
		// Drops happen only when the "doEntityDrops" rule is on, and then unless the breaker is a
		// player whose field_75098_d is true.
		if (this.func_130014_f_().func_82736_K().func_82766_b("doEntityDrops"))
		{
			if (!(brokenEntity instanceof EntityPlayer) || !((EntityPlayer)brokenEntity).field_71075_bZ.field_75098_d) this.dropItemStack();
		}
	}

	public void func_184523_o()
	{
		this.func_184185_a(SoundEvents.field_187694_dK, 1.0F, 1.0F);
	}

	public abstract void dropItemStack();
	public abstract ResourceLocation getEntityTexture();

	@Override
	public void func_70012_b(double x, double y, double z, float yaw, float pitch)
	{
		// Yaw and pitch are ignored; the facing alone sets the rotation.
		this.func_70107_b(x, y, z);
	}

	@SideOnly(Side.CLIENT)
	public void func_180426_a(double x, double y, double z, float yaw, float pitch, int posRotationIncrements, boolean teleport)
	{
		// Moves the stored block position by the difference between the new and current
		// coordinates, then places the entity on that block's integer coordinates.
		BlockPos blockpos = this.field_174861_a.func_177963_a(x - this.field_70165_t, y - this.field_70163_u, z - this.field_70161_v);
		this.func_70107_b(blockpos.func_177958_n(), blockpos.func_177956_o(), blockpos.func_177952_p());
	}

	@Override
	public void func_70091_d(MoverType type, double xpos, double ypos, double zpos){}

	public boolean func_70518_d()
	{
		// Only the two subclasses tested here can pass; any other subclass never fits.
		if (!(this instanceof EntityCloudPainting) && !(this instanceof EntityEarthPainting)) return false;

		if (!this.func_130014_f_().func_184144_a(this, this.func_174813_aQ()).isEmpty()) return false;
		else
		{
			// Block columns and rows to check, at least 1 each; a 48 by 32 layout gives a 3 by 2
			// grid.
			int x = Math.max(1, this.func_82329_d() / 16);
			int y = Math.max(1, this.func_82330_g() / 16);
			// The grid starts at the block on the side of field_174861_a opposite the facing.
			BlockPos blockpos = this.field_174861_a.func_177972_a(this.field_174860_b.func_176734_d());
			EnumFacing enumfacing = this.field_174860_b.func_176735_f();

			for (int scanW = 0; scanW < x; scanW++)
			{
				for (int scanH = 0; scanH < y; scanH++)
				{
					BlockPos sPos = blockpos.func_177967_a(enumfacing, scanW).func_177981_b(scanH);
					IBlockState sState = this.func_130014_f_().func_180495_p(sPos);
					Block sBlock = sState.func_177230_c();
					Boolean isCloud = CloudAPI.isCloud(sState, this.func_130014_f_(), sPos);
					Boolean isAir = sBlock.isAir(sState, this.func_130014_f_(), sPos);

					// A cloud painting needs cloud in every cell, an earth painting needs
					// non-cloud in every cell, and air in any cell fails both.
					if (isAir || (!isCloud && this instanceof EntityCloudPainting) || (isCloud && this instanceof EntityEarthPainting)) return false;
				}
			}

			// Any other hanging entity overlapping the box blocks placement.
			for (Entity entity : this.func_130014_f_().func_72839_b(this, this.func_174813_aQ()))
			{
				if (entity instanceof EntityHanging) return false;
			}

			return true;
		}
	}

	@Override
	protected void func_70088_a()
	{
		super.func_70088_a();
		// Defaults that hold until real art, facing and position are written.
		this.field_70180_af.func_187214_a(dataWatcherArt, 0);
		this.field_70180_af.func_187214_a(dataWatcherFacing, 0);
		this.field_70180_af.func_187214_a(dataWatcherPos, new BlockPos(0, 0, 0));
	}

	@Override
	public void func_70071_h_()
	{
		super.func_70071_h_();

		if (this.func_130014_f_().field_72995_K) try
		{
			// Rebuilds only when the synced art index differs from the local one, or when no art
			// is set yet.
			if (this.art == null || this.art.index != (Integer)this.field_70180_af.func_187225_a(dataWatcherArt))
			{
				for (EnumArtLayout enumArt : EnumArtLayout.values())
				{
					if (enumArt.index == (Integer)this.field_70180_af.func_187225_a(dataWatcherArt))
					{
						this.art = enumArt;
						break;
					}
				}

				this.field_174861_a = (BlockPos)this.field_70180_af.func_187225_a(dataWatcherPos);
				// The synced facing number indexes EnumFacing.field_82609_l, and refacing rebuilds
				// the box for the new art.
				this.func_174859_a(EnumFacing.field_82609_l[(Integer)this.field_70180_af.func_187225_a(dataWatcherFacing)]);
			}
		}
		catch (Exception ex)
		{
		}

		if (this.changePause > 0) this.changePause--;
	}

	@Override
	public boolean func_70097_a(DamageSource damageSource, float amount)
	{
		// Runs only once, on the side where field_72995_K is false.
		if (!this.field_70128_L && !this.func_130014_f_().field_72995_K)
		{
			if (Values.itemMain != null && damageSource.func_76346_g() instanceof EntityPlayer)
			{
				EntityPlayer entityPlayer = (EntityPlayer)damageSource.func_76346_g();

				if (!entityPlayer.field_71071_by.func_70448_g().func_190926_b())
				{
					ItemStack item = entityPlayer.field_71071_by.func_70448_g();

					if (item.func_77973_b() == Values.itemMain && item.func_77952_i() == 0)
					{
						// The held stack must be Values.itemMain and func_77952_i must return 0.
						// The boolean from the player's func_70093_af picks the direction, and
						// returning false leaves the painting in place.
						this.changePainting(entityPlayer.func_70093_af());
						return false;
					}
				}

				if (this.sound != null) this.func_130014_f_().func_184133_a(null, this.field_174861_a, this.sound, SoundCategory.NEUTRAL, 1, 1);

				this.func_70106_y();
				this.func_70018_K();

				// The player is passed on so that func_110128_b can decide whether to drop.
				this.func_110128_b(entityPlayer);
			}
			else
			{
				this.func_70106_y();
				this.func_70018_K();
			}
		}

		return true;
	}

	private void changePainting(boolean reverse)
	{
		if (this.placeableArt == null) return;

		// With changePause at 4, further changes are refused for the next 4 ticks.
		if (this.changePause > 0) return;
		this.changePause = 4;

		if (reverse)
		{
			this.placeableIndex--;
			// Wraps in both directions: with 5 entries, stepping back from 0 gives 4 and stepping
			// forward from 4 gives 0.
			if (this.placeableIndex < 0) this.placeableIndex = this.placeableArt.size() - 1;
		}
		else
		{
			this.placeableIndex++;
			if (this.placeableIndex >= this.placeableArt.size()) this.placeableIndex = 0;
		}

		this.art = this.placeableArt.get(this.placeableIndex);
		// Refacing with the same facing recentres and resizes the box for the new art.
		this.func_174859_a(this.field_174860_b);

		this.field_70180_af.func_187227_b(dataWatcherArt, this.art.index);
		this.field_70180_af.func_187227_b(dataWatcherFacing, this.field_174860_b.func_176745_a());
		this.field_70180_af.func_187227_b(dataWatcherPos, this.field_174861_a);
	}

	@Override
	public void func_70107_b(double x, double y, double z)
	{
		this.field_70165_t = x;
		this.field_70163_u = y;
		this.field_70161_v = z;
		BlockPos blockpos = this.field_174861_a;
		this.field_174861_a = new BlockPos(x, y, z);

		// The box is recomputed only when the coordinates land in a different block.
		if (!this.field_174861_a.equals(blockpos))
		{
			this.func_174856_o();
			this.field_70160_al = true;
		}
	}

	protected void func_174859_a(EnumFacing facingDirectionIn)
	{
		Validate.notNull(facingDirectionIn);
		Validate.isTrue(facingDirectionIn.func_176740_k().func_176722_c());
		this.field_174860_b = facingDirectionIn;
		// Rotation is the facing's horizontal index times 90, written to both the current and
		// previous yaw.
		this.field_70126_B = this.field_70177_z = (float)(this.field_174860_b.func_176736_b() * 90);
		this.func_174856_o();
	}

	protected void func_174856_o()
	{
		if (this.field_174860_b != null)
		{
			double pX = this.field_174861_a.func_177958_n() + 0.5D;
			double pY = this.field_174861_a.func_177956_o() + 0.5D;
			double pZ = this.field_174861_a.func_177952_p() + 0.5D;
			double widthOffset = this.getPixelOffset(this.func_82329_d());
			double heightOffset = this.getPixelOffset(this.func_82330_g());
			// Pulls the centre 0.46875 blocks back against the facing, close to the face of the
			// block behind.
			pX = pX - (this.field_174860_b.func_82601_c() * 0.46875);
			pZ = pZ - (this.field_174860_b.func_82599_e() * 0.46875);
			pY = pY + heightOffset;
			EnumFacing enumfacing = this.field_174860_b.func_176735_f();
			pX = pX + (widthOffset * enumfacing.func_82601_c());
			pZ = pZ + (widthOffset * enumfacing.func_82599_e());
			this.field_70165_t = pX;
			this.field_70163_u = pY;
			this.field_70161_v = pZ;
			double hX = this.func_82329_d();
			double hY = this.func_82330_g();
			// The box depth across the facing axis is 1 pixel and the other two sides are the
			// layout size; halving over 32 gives half-extents in blocks, so 32 pixels becomes 1.
			double hZ = this.func_82329_d();

			if (this.field_174860_b.func_176740_k() == EnumFacing.Axis.Z)
			{
				hZ = 1.0D;
			}
			else
			{
				hX = 1.0D;
			}

			hX = hX / 32.0D;
			hY = hY / 32.0D;
			hZ = hZ / 32.0D;
			this.func_174826_a(new AxisAlignedBB(pX - hX, pY - hY, pZ - hZ, pX + hX, pY + hY, pZ + hZ));
		}
	}

	private double getPixelOffset(int pixels)
	{
		// Shifts the centre by half a block for each extra 16 pixels: 16 gives 0, 32 gives 0.5 and
		// 64 gives 1.5, while 24 gives 0 because of integer division.
		return (pixels / 16 - 1) * 0.5D;
	}
}
