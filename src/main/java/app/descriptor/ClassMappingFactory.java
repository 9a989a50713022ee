/*
 * Builds the primitive-to-array type tables for the built-ins. For each PrimitiveType entry, it
 * looks up the built-in type and the array type by their names.
 */
package app.descriptor;

import app.types.SimpleType;

import java.util.EnumMap;
import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class ClassMappingFactory implements Function0<Object> {
    public final BuiltIns builtIns;

    public ClassMappingFactory(BuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override 
    public Object invoke() {
        EnumMap enumMap = new EnumMap(PrimitiveType.class);
        HashMap primitiveToArray = new HashMap();
        HashMap arrayToPrimitive = new HashMap();
        PrimitiveType[] enumEntries = PrimitiveType.values();
        // Each pass puts the same pair into all three maps. The enum entry maps to its array type,
        // the primitive type maps to the array type, and the array type maps back to the primitive
        // type.
        for (PrimitiveType primitive : enumEntries) {
            SimpleType primitiveType = BuiltIns.getBuiltInType(this.builtIns, primitive.typeName.asString());
            SimpleType arrayType = BuiltIns.getBuiltInType(this.builtIns, primitive.arrayTypeName.asString());
            enumMap.put(primitive, arrayType);
            primitiveToArray.put(primitiveType, arrayType);
            arrayToPrimitive.put(arrayType, primitiveType);
        }
        return new BuiltIns.PrimitiveMappings(enumMap, primitiveToArray, arrayToPrimitive);
    }
}
