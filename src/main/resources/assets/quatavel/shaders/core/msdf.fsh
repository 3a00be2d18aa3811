#version 150

// Distance-field text: the median of the three channels is the signed distance (0.5 on the edge).
uniform sampler2D Sampler0;
uniform vec4 ColorModulator;

in vec2 texCoord0;
in vec4 vertexColor;

out vec4 fragColor;

float median(vec3 s) {
    return max(min(s.r, s.g), min(max(s.r, s.g), s.b));
}

void main() {
    float d = median(texture(Sampler0, texCoord0).rgb) - 0.5;
    float coverage = clamp(d / max(fwidth(d), 0.0001) + 0.5, 0.0, 1.0);
    vec4 color = vertexColor * ColorModulator;
    if (color.a * coverage < 0.004) {
        discard;
    }
    fragColor = vec4(color.rgb, color.a * coverage);
}
