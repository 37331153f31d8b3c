package dallelin.terraqueous.common.block;

/**
 * Marks the mod's growing plant blocks (pineapple, prickly pear). It adds no members of its own;
 * the growth rules live in PlantFunctions and in each block.
 */
public interface IPlant
{
}
