/*
 * Common proxy and server-side GUI handler. registerEventHandlers puts a ForgeTerrainBus handler
 * on the terrain-generation bus and a ForgeEventBus handler on the main bus, while the rendering
 * hooks and resetEquippedProgress do nothing here. getServerGuiElement turns a numeric id into a
 * container built from player.field_71071_by, and getClientGuiElement returns null for every id.
 */
package dallelin.terraqueous.common.misc;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.network.IGuiHandler;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.common.inventory.ContainerCloudFurnace;
import dallelin.terraqueous.common.inventory.ContainerCloudWorkbench;
import dallelin.terraqueous.common.inventory.ContainerCraftBench;
import dallelin.terraqueous.common.inventory.ContainerCraftFurnace;
import dallelin.terraqueous.common.inventory.ContainerEnderTable;
import dallelin.terraqueous.common.inventory.ContainerStormForge;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;

public class ProxyCommon implements IGuiHandler
{
	public void renderingPreInt()
	{}

	public void renderingInt()
	{}

	public void registerEventHandlers()
	{
		MinecraftForge.TERRAIN_GEN_BUS.register(new EventHandler.ForgeTerrainBus());
		MinecraftForge.EVENT_BUS.register(new EventHandler.ForgeEventBus());
	}

	public void resetEquippedProgress(EnumHand hand)
	{}

	@Override
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		BlockPos pos = new BlockPos(x, y, z);
		TileEntity tile = world.func_175625_s(pos);

		try
		{
			// Ids 0 and 6 build from world and position; ids 1 to 4 cast the tile entity at pos to
			// the type their container needs.
			switch (id)
			{
				case 0:	return new ContainerCloudWorkbench(player.field_71071_by, world, pos);
				case 1: return new ContainerCloudFurnace(player.field_71071_by, (TileEntityCloudFurnace) tile);
				case 2: return new ContainerCraftBench(player.field_71071_by, (TileEntityCraftBench) tile);
				case 3: return new ContainerCraftFurnace(player.field_71071_by, (TileEntityCraftFurnace) tile);
				case 4: return new ContainerStormForge(player.field_71071_by, (TileEntitySFController) tile);
				// Ids 5, 7 and any unlisted id produce no container.
				case 5:	return null;
				case 6: return new ContainerEnderTable(player.field_71071_by, world, new BlockPos(x, y, z));
				case 7: return null;
				default: return null;
			}
		}
		catch (ClassCastException | NullPointerException error)
		{
			// Logging and returning null keeps a mismatched tile or a failing constructor from
			// letting the exception leave this method.
			Values.logTerraqueous.error(error);
			return null;
		}
	}

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		return null;
	}
}
