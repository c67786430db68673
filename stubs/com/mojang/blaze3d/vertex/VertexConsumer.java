// Stand-in for Minecraft.
package com.mojang.blaze3d.vertex;

/**
 * Declares only five methods; Minecraft's interface has many more.
 */
public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);
    VertexConsumer m_7421_(float u, float v);
    VertexConsumer m_85950_(float red, float green, float blue, float alpha);
    VertexConsumer m_85969_(int light);
    void m_5752_();
}
