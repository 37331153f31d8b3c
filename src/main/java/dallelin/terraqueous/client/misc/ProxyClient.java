/*
 * Client side of the proxy. It registers the client render and event handlers and builds the GUI
 * screen for each GUI id. For most ids it looks up the tile entity at the given position and casts
 * it to the type that screen needs.
 */
package dallelin.terraqueous.client.misc;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.FMLClientHandler;

import dallelin.terraqueous.Values;
import dallelin.terraqueous.client.gui.GuiCloudFurnace;
import dallelin.terraqueous.client.gui.GuiCloudWorkbench;
import dallelin.terraqueous.client.gui.GuiColorizer;
import dallelin.terraqueous.client.gui.GuiCraftBench;
import dallelin.terraqueous.client.gui.GuiCraftFurnace;
import dallelin.terraqueous.client.gui.GuiEnderTable;
import dallelin.terraqueous.client.gui.GuiStormForge;
import dallelin.terraqueous.client.gui.GuiStormScroll;
import dallelin.terraqueous.client.render.RenderRegistry;
import dallelin.terraqueous.common.misc.ProxyCommon;
import dallelin.terraqueous.common.tileentity.TileEntityCloudFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityCraftBench;
import dallelin.terraqueous.common.tileentity.TileEntityCraftFurnace;
import dallelin.terraqueous.common.tileentity.TileEntityEnderTable;
import dallelin.terraqueous.common.tileentity.TileEntitySFController;

public class ProxyClient extends ProxyCommon
{
	/**
	 * Client instance taken when the proxy is built; resetEquippedProgress reaches the item
	 * renderer through it.
	 */
	private Minecraft mc = FMLClientHandler.instance().getClient();

	@Override
	public void renderingPreInt()
	{
		// Registers an instance so its event methods receive bus events; renderingInt later calls
		// the registry's static setup.
		MinecraftForge.EVENT_BUS.register(new RenderRegistry());
	}

	@Override
	public void renderingInt()
	{
		RenderRegistry.renderingInt();
	}

	@Override
	public void registerEventHandlers()
	{
		MinecraftForge.EVENT_BUS.register(new SoundEventHandler());
		MinecraftForge.EVENT_BUS.register(new ClientEventHandler());
		// Client handlers are registered before the handlers shared with the common proxy.
		super.registerEventHandlers();
	}

	@Override
	public void resetEquippedProgress(EnumHand hand)
	{
		this.mc.field_71460_t.field_78516_c.func_187460_a(hand); //itemRenderer
	}

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		BlockPos pos = new BlockPos(x, y, z);
		// Looked up for every id. Ids 0, 5 and 7 never read it, so those screens do not depend on
		// a tile entity being there.
		TileEntity tile = world.func_175625_s(pos);

		try
		{
			// Ids 0 to 7 each map to one screen; any other id falls through to null.
			switch (id)
			{
				case 0:
					return new GuiCloudWorkbench(player.field_71071_by, world, pos);
				case 1:
					return new GuiCloudFurnace(player.field_71071_by, (TileEntityCloudFurnace) tile);
				case 2:
					return new GuiCraftBench(player.field_71071_by, (TileEntityCraftBench) tile);
				case 3:
					return new GuiCraftFurnace(player.field_71071_by, (TileEntityCraftFurnace) tile);
				case 4:
					return new GuiStormForge(player.field_71071_by, (TileEntitySFController) tile);
				case 5:
					return new GuiStormScroll();
				case 6:
					return new GuiEnderTable(player.field_71071_by, (TileEntityEnderTable) tile);
				case 7:
					return new GuiColorizer(player);
			}
		}
		catch (ClassCastException | NullPointerException error)
		{
			// A tile of the wrong type for the id, or a null dereference while building the
			// screen, is logged and answered with null instead of being thrown. A null tile casts
			// without error and is passed on to the screen.
			Values.logTerraqueous.error(error);
		}

		return null;
	}
}
