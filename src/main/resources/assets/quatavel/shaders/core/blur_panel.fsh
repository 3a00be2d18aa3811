#version 150

// The framebuffer snapshot blurred inside a rounded rect, the tint mixed over it.
uniform sampler2D Sampler0;
uniform vec4 ColorModulator;
uniform vec2 ScreenSize;
uniform vec4 Rect;  // width, height, blur radius in framebuffer pixels, opacity
uniform vec4 Radii; // top-left, top-right, bottom-right, bottom-left

in vec2 texCoord0;  // position inside the panel
in vec4 vertexColor;

out vec4 fragColor;

void main() {
    vec2 halfSize = Rect.xy * 0.5;
    vec2 p = texCoord0 - halfSize;
    float r = p.x < 0.0 ? (p.y < 0.0 ? Radii.x : Radii.w) : (p.y < 0.0 ? Radii.y : Radii.z);
    r = min(r, min(halfSize.x, halfSize.y));
    vec2 q = abs(p) - halfSize + r;
    float dist = min(max(q.x, q.y), 0.0) + length(max(q, 0.0)) - r;
    float coverage = clamp(0.5 - dist / max(fwidth(dist), 0.0001), 0.0, 1.0);
    if (coverage <= 0.0) {
        discard;
    }
    vec2 uv = gl_FragCoord.xy / ScreenSize;
    vec2 stepUv = vec2(Rect.z / 4.0) / ScreenSize;
    vec3 sum = vec3(0.0);
    float total = 0.0;
    for (int i = -4; i <= 4; i++) {
        for (int j = -4; j <= 4; j++) {
            float weight = exp(-float(i * i + j * j) / 8.0);
            sum += texture(Sampler0, uv + vec2(i, j) * stepUv).rgb * weight;
            total += weight;
        }
    }
    vec4 tint = vertexColor * ColorModulator;
    fragColor = vec4(mix(sum / total, tint.rgb, tint.a), coverage * Rect.w);
}
