package dallelin.terraqueous.common.block;

/**
 * Marks the mod's wooden chest blocks.
 */
public interface ITeraChest
{
}
