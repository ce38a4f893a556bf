package app.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import handlers.MultiHandler;

/**
 * LinearLayout params with a per-child interpolator, position and info. No constructor sets them,
 * so they start as null, 0 and null even when copying another params object.
 */
public final class AnimatedLayoutParams extends LinearLayout.LayoutParams {
    public Interpolator interpolator;
    public int position;
    public MultiHandler info;

    // Construtor padrão que aceita largura e altura em pixels
    public AnimatedLayoutParams(int width, int height) {
        super(width, height);
    }

    // Construtor que recebe um contexto e um AttributeSet para definir os parâmetros via XML
    public AnimatedLayoutParams(Context context, AttributeSet attributeSet) {
        // Reads only the standard LinearLayout attributes from XML. The three extra fields stay
        // unset.
        super(context, attributeSet);
    }

    // Construtor que aceita outro LayoutParams para clonar suas propriedades
    public AnimatedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    // Construtor que aceita MarginLayoutParams para copiar também as margens
    public AnimatedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    // Construtor que aceita LinearLayout.LayoutParams para pegar largura, altura, layout, etc.
    public AnimatedLayoutParams(LinearLayout.LayoutParams linearParams) {
        super(linearParams);
    }
}
