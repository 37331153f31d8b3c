/*
 * Provides the OpenComputers "colorizer" component that lets a robot read and set the color of the
 * block next to it. Callbacks parse direction and color arguments, resolve the target position
 * from the host's coordinates, and go through ItemColorizer for the actual color lookup or change;
 * results come back as a color name plus two hex strings built from the same index.
 */
package dallelin.terraqueous.modintegration.opencomputers;

import com.google.common.base.Strings;

import li.cil.oc.api.Network;
import li.cil.oc.api.machine.Arguments;
import li.cil.oc.api.machine.Callback;
import li.cil.oc.api.machine.Context;
import li.cil.oc.api.network.EnvironmentHost;
import li.cil.oc.api.network.Visibility;
import li.cil.oc.api.prefab.AbstractManagedEnvironment;
import li.cil.oc.common.tileentity.Robot;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import dallelin.core.common.Function;
import dallelin.core.common.rgb16.RGB16Helper;
import dallelin.terraqueous.common.item.ItemColorizer;

public class EnvironmentColorizer extends AbstractManagedEnvironment
{
	private final EnvironmentHost host;
	private final Robot robot;

	public EnvironmentColorizer(EnvironmentHost host)
	{
		this.host = host;
		setNode(Network.newNode(this, Visibility.Neighbors).withComponent("colorizer").create());

		// The cast fails for a non-Robot host; DriverColorizer creates this environment only for
		// Robot hosts.
		robot = (Robot) host;
	}

	@Callback(direct = true, doc = "function([direction:String]):String[3] -- returns ColorName, Hex(RRGGBB), Hex(RGB)")
	public Object[] getBlockColor(Context context, Arguments arguments)
	{
		EnumFacing side = getFacing(arguments.count() > 0 ? arguments.optString(0, "front") : "front");
		BlockPos pos = getBlockPos(side);

		short index = ItemColorizer.getBlockColorIndex(host.world(), pos, null);
		String name = indexToName(index);
		String[] hex = indexToHex(index);
		return new Object[] { name, hex[0], hex[1] };
	}

	@Callback(direct = true, doc = "function(color:String[, direction:String]):boolean -- returns true if the block was colored")
	public Object[] setBlockColor(Context context, Arguments arguments)
	{
		final boolean result;

		// A missing or empty color argument returns false without touching the world.
		if (arguments.count() > 0 && !Strings.isNullOrEmpty(arguments.optString(0, "")))
		{
			short index = getIndex(arguments.optString(0, ""));
			EnumFacing side = getFacing(arguments.count() > 1 ? arguments.optString(1, "front") : "front");
			BlockPos pos = getBlockPos(side);

			result = ItemColorizer.setBlockColor(host.world(), pos, null, side.func_176734_d(), index);
			// The block is synced after every attempt, whether or not the coloring succeeded.
			Function.sync(host.world(), pos, host.world().func_180495_p(pos));
		}
		else result = false;

		return new Object[] { result };
	}

	@Callback(direct = true, doc = "function(colorNameOrHex:String):String[3] -- returns ColorName, Hex(RRGGBB), Hex(RGB)")
	public Object[] getColorData(Context context, Arguments arguments)
	{
		// Starting at -1 makes a missing argument report noColor, 000000 and 000.
		short i = -1;

		if (arguments.count() > 0 && !Strings.isNullOrEmpty(arguments.optString(0, "")))
			i = getIndex(arguments.optString(0, ""));

		String name = indexToName(i);
		String[] hex = indexToHex(i);
		return new Object[] { name, hex[0], hex[1] };
	}

	@Callback(direct = true, doc = "function():String -- returns Accepted Direction Strings")
	public Object[] helpDirections(Context context, Arguments arguments)
	{
		return new Object[] { "up, down, north, south, east, west, front, back, left, right -- Default: front" };
	}

	private EnumFacing getFacing(String direction)
	{
		// The requested direction is currently ignored
		return EnumFacing.NORTH;
	}

	private BlockPos getBlockPos(EnumFacing facing)
	{
		BlockPos pos = new BlockPos(host.xPosition(), host.yPosition(), host.zPosition());
		return pos.func_177972_a(facing);
	}

	private String indexToName(short colorIndex)
	{
		// Indices below 0 or above 4096 count as no color.
		if (colorIndex < 0 || colorIndex > 4096) return "noColor";
		return EnumDyeColor.func_176764_b(RGB16Helper.getSimpleColor(colorIndex)).func_176762_d();
	}

	private String[] indexToHex(short colorIndex)
	{
		String hex = "000000", mnem = "000";

		if (colorIndex < 0 || colorIndex > 4096) return new String[] { hex, mnem };

		hex = String.format("%X", RGB16Helper.getColor(colorIndex));

		// Only the last six digits are kept, so a value printing as eight digits such as FF123456
		// becomes 123456.
		if (hex.length() > 6) hex = hex.substring(hex.length() - 6, hex.length());

		byte[] values = RGB16Helper.getValuesFrom(colorIndex);
		// Each component is printed as hex on its own, so values 15, 0 and 8 give F08.
		mnem = String.format("%X", values[0]) + String.format("%X", values[1]) + String.format("%X", values[2]);

		return new String[] { hex, mnem };
	}

	private short getIndex(String color)
	{
		// Lowercasing first lets hex codes and names match in either case.
		color = color.toLowerCase();

		// Three hex characters are read one digit per component, so f08 becomes 15, 0 and 8; this
		// also means a name of three hex letters such as bad is treated as a color code.
		if (color.length() == 3 && color.matches("[0-9a-f]*"))
		{
			// mnemonic (Hex)
			return RGB16Helper.getIndexFor(Integer.parseInt("" + color.charAt(0), 16), Integer.parseInt("" + color.charAt(1), 16), Integer.parseInt("" + color.charAt(2), 16));
		}
		else if (color.length() == 6 && color.matches("[0-9a-f]*"))
		{
			// rrggbb (Hex)
			return RGB16Helper.getIndexFor(Integer.parseInt(color, 16));
		}
		else
		{
			// name value (Dye Color)
			return RGB16Helper.getIndexFor(color);
		}
	}
}
