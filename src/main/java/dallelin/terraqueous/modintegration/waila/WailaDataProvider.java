/*
 * Supplies tooltip data to the Waila overlay through one shared instance registered in
 * callbackRegister. Stack providers swap the shown item for tree trunks and foliage and for the
 * Storm Forge controller and static tiles. Body providers append a flower pot's plant name and,
 * for any IRGB16_Tile, its colour tooltip. The head, tail and NBT hooks pass their input through
 * unchanged.
 */
package dallelin.terraqueous.modintegration.waila;

import java.util.List;

import mcp.mobius.waila.api.IWailaConfigHandler;
import mcp.mobius.waila.api.IWailaDataAccessor;
import mcp.mobius.waila.api.IWailaDataProvider;
import mcp.mobius.waila.api.IWailaRegistrar;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import dallelin.core.common.rgb16.IRGB16_Tile;
import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.block.BlockTreeFoliage;
import dallelin.terraqueous.common.block.BlockTreeTrunk;
import dallelin.terraqueous.common.tileentity.TileEntityFlowerPot;
import dallelin.terraqueous.common.tileentity.TileEntityPergolaBase;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;
import dallelin.terraqueous.common.tileentity.TileEntitySFStatic;
import dallelin.terraqueous.common.tileentity.TileEntityTypeColored;

public class WailaDataProvider implements IWailaDataProvider
{
	public static WailaDataProvider INSTANCE = new WailaDataProvider();

	@Override
	public ItemStack getWailaStack(IWailaDataAccessor accessor, IWailaConfigHandler config)
	{
		if (accessor.getBlock() instanceof BlockTreeTrunk || accessor.getBlock() instanceof BlockTreeFoliage)
		{
			// Tree blocks show whatever their own getPickBlock returns for the looked-at position.
			return accessor.getBlock().getPickBlock(accessor.getBlockState(), accessor.getMOP(), accessor.getWorld(), accessor.getPosition(), accessor.getPlayer());
		}
		else if (Values.blockTypeEarth != null)
		{
			TileEntity tile = accessor.getTileEntity();

			if (tile instanceof TileEntitySFController || tile instanceof TileEntitySFStatic)
				return new ItemStack(Values.itemMain, 1, 500);
		}

		// Any other target gets ItemStack.field_190927_a.
		return ItemStack.field_190927_a;
	}

	@Override
	public List<String> getWailaHead(ItemStack itemStack, List<String> currenttip, IWailaDataAccessor accessor, IWailaConfigHandler config)
	{
		return currenttip;
	}

	@Override
	public List<String> getWailaBody(ItemStack itemStack, List<String> currenttip, IWailaDataAccessor accessor, IWailaConfigHandler config)
	{
		if (accessor.getTileEntity() instanceof TileEntityFlowerPot)
		{
			TileEntityFlowerPot tile = (TileEntityFlowerPot)accessor.getTileEntity();

			// The plant line is skipped only when the tile's world has field_72995_K set and the
			// local player's func_70093_af is true; in every other case it is added when a plant
			// stack exists.
			if (!(accessor.getTileEntity().func_145831_w().field_72995_K && Minecraft.func_71410_x().field_71439_g.func_70093_af()))
			{
				if (tile.getPlantStack() != null)
                    currenttip.add("Plant: " + tile.getPlantStack().func_82833_r());
			}
		}
		// Checked separately from the flower pot, so a tile matching both gets both lines;
		// getRGB16 is called with a null argument.
		if (accessor.getTileEntity() instanceof IRGB16_Tile)
        {
        	IRGB16_Tile tile = (IRGB16_Tile)accessor.getTileEntity();
        	currenttip.add(tile.getRGB16(null).getTooltip());
        }

		return currenttip;
	}

	@Override
	public List<String> getWailaTail(ItemStack itemStack, List<String> currenttip, IWailaDataAccessor accessor, IWailaConfigHandler config)
	{
		return currenttip;
	}

	@Override
	public NBTTagCompound getNBTData(EntityPlayerMP player, TileEntity te, NBTTagCompound tag, World world, BlockPos pos)
	{
		return tag;
	}

	public static void callbackRegister(IWailaRegistrar registrar)
	{
		// Body providers go to the pot, pergola base and coloured tiles, and stack providers to
		// the Storm Forge tiles and tree blocks; each call uses the same INSTANCE.
		registrar.registerBodyProvider(INSTANCE, TileEntityFlowerPot.class);
		registrar.registerBodyProvider(INSTANCE, TileEntityPergolaBase.class);
		registrar.registerStackProvider(INSTANCE, TileEntitySFController.class);
		registrar.registerStackProvider(INSTANCE, TileEntitySFStatic.class);
		registrar.registerBodyProvider(INSTANCE, TileEntityTypeColored.class);
		registrar.registerStackProvider(INSTANCE, BlockTreeTrunk.class);
		registrar.registerStackProvider(INSTANCE, BlockTreeFoliage.class);
	}
}
