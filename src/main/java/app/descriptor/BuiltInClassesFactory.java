/*
 * When invoked, returns the package views of the four built-in packages of the built-ins module,
 * in a fixed order.
 */
package app.descriptor;

import app.declarations.PackageView;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public final class BuiltInClassesFactory implements Function0<Object> {
    public final BuiltIns builtIns;

    public BuiltInClassesFactory(BuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override 
    public Object invoke() {
        // Arrays.asList gives a fixed-size list in first, second, third, fourth package order.
        // Elements cannot be added or removed.
        return Arrays.asList(new PackageView[]{
                this.builtIns.getBuiltInsModule().getPackage(BuiltInNames.BUILT_INS_PACKAGE),
                this.builtIns.getBuiltInsModule().getPackage(BuiltInNames.SECOND_BUILT_INS_PACKAGE),
                this.builtIns.getBuiltInsModule().getPackage(BuiltInNames.THIRD_BUILT_INS_PACKAGE),
                this.builtIns.getBuiltInsModule().getPackage(BuiltInNames.FOURTH_BUILT_INS_PACKAGE)});
    }
}
