/*
 * Defines the hook through which other code scales tree and plant growth chances and placement
 * limits. PlantAPI multiplies each registered implementation's return value into a caller's
 * default, so every method returns a factor rather than a final value, and 1.0 leaves the default
 * unchanged.
 */
package dallelin.terraqueous.api.plant;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;

/**
 * Once added to PlantAPI's list, an implementation is consulted on every lookup; PlantAPI offers
 * no way to unregister one.
 */
public interface IPlantControl
{
	/**
	 * Allows modification to the chance that trees will grow fruit, flowers, saplings, etc... value returned is a multiplier
	 * @param event The plant event
	 * @param type The tree type
	 * @param world Contextual information
	 * @param pos Contextual information
	 * @return the modified multiplier
	 */
	public double getChanceMultiplier(PlantAPI.TreeEvent event, PlantAPI.TreeType type, BlockGetter world, BlockPos pos);
	
	/**
	 * Allows modification to the chance that plants will grow fruit or spread, value returned is a multiplier
	 * @param event The plant event
	 * @param type The plant type
	 * @param world Contextual information
	 * @param pos Contextual information
	 * @return the modified multiplier
	 */
	public double getChanceMultiplier(PlantAPI.PlantEvent event, PlantAPI.PlantType type, BlockGetter world, BlockPos pos);
	
	/**
	 * Allows modification to the maximum number of plants grown or the maximum spread value, value returned is a multiplier
	 * @param placement The plant placement option
	 * @param world Contextual information
	 * @param pos Contextual information
	 * @return the modified multiplier
	 */
	public double getValueMultiplier(PlantAPI.PlacementValue placement, BlockGetter world, BlockPos pos);
}
