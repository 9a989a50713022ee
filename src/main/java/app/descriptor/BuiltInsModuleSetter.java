/*
 * When invoked, installs a module as the holder's built-ins module exactly once and rejects any
 * later attempt.
 */
package app.descriptor;

import app.impl.ModuleImpl;
import app.platform.PlatformBuiltIns;

import kotlin.jvm.functions.Function0;

public final class BuiltInsModuleSetter implements Function0<Object> {
    public final ModuleImpl module;
    public final BuiltIns builtInsHolder;

    public BuiltInsModuleSetter(PlatformBuiltIns builtInsHolder, ModuleImpl module) {
        this.builtInsHolder = builtInsHolder;
        this.module = module;
    }

    @Override 
    public Object invoke() {
        // Only an unset holder accepts the module. If one is already set, even the same instance,
        // an AssertionError names both modules and the holder is left unchanged.
        ModuleImpl current = this.builtInsHolder.builtInsModule;
        if (current == null) {
            this.builtInsHolder.builtInsModule = this.module;
            return null;
        }
        throw new AssertionError("Built-ins module is already set: " + this.builtInsHolder.builtInsModule + " (attempting to reset to " + this.module + ")");
    }
}
