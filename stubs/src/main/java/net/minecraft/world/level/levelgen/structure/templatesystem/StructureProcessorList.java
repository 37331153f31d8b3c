/*
 * Stand-in for the Minecraft host class StructureProcessorList: the processors a structure piece
 * is placed with. It holds only the members the mod calls.
 */
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureProcessorList
{
}
