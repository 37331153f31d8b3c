/*
 * Stand-in for the Minecraft client interface MultiBufferSource: hands out a vertex consumer per
 * render type. The buffer source's consumers take vertices and draw nothing. It holds only the
 * members the mod calls.
 */
package net.minecraft.client.renderer;

import org.joml.Matrix4f;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource
{
	VertexConsumer getBuffer(RenderType renderType);

	class BufferSource implements MultiBufferSource
	{
		@Override
		public VertexConsumer getBuffer(RenderType renderType)
		{
			return new VertexConsumer()
			{
				@Override
				public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z)
				{
					return this;
				}

				@Override
				public VertexConsumer setColor(int color)
				{
					return this;
				}
			};
		}

		public void endBatch()
		{
		}
	}
}
