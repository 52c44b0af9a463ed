/*
 * Holds one tagged value for a Thrift-style protocol: a required type tag plus optional integer,
 * double, string, binary, map and list payloads, where map values and list elements are themselves
 * nested values. The two primitives track presence in a private bitfield, and the reference fields
 * count as present exactly when non-null. Equality, hashing, ordering and both wire encodings
 * consult that presence before touching a value. read and write hand off to a standard scheme
 * (field-tagged, ends with a stop marker) or a tuple scheme (bare type, presence bitset, then
 * payloads in id order), picked per call from the protocol. Java serialization reuses the same
 * encoding over the compact protocol.
 */
package com.jetbrains.cef.remote.thrift_codegen;

import com.jetbrains.cef.remote.thrift.EncodingUtils;
import com.jetbrains.cef.remote.thrift.TBase;
import com.jetbrains.cef.remote.thrift.TBaseHelper;
import com.jetbrains.cef.remote.thrift.TException;
import com.jetbrains.cef.remote.thrift.TFieldIdEnum;
import com.jetbrains.cef.remote.thrift.TFieldRequirementType;
import com.jetbrains.cef.remote.thrift.annotation.Nullable;
import com.jetbrains.cef.remote.thrift.meta_data.EnumMetaData;
import com.jetbrains.cef.remote.thrift.meta_data.FieldMetaData;
import com.jetbrains.cef.remote.thrift.meta_data.FieldValueMetaData;
import com.jetbrains.cef.remote.thrift.meta_data.ListMetaData;
import com.jetbrains.cef.remote.thrift.meta_data.MapMetaData;
import com.jetbrains.cef.remote.thrift.meta_data.StructMetaData;
import com.jetbrains.cef.remote.thrift.protocol.TCompactProtocol;
import com.jetbrains.cef.remote.thrift.protocol.TList;
import com.jetbrains.cef.remote.thrift.protocol.TMap;
import com.jetbrains.cef.remote.thrift.protocol.TTupleProtocol;
import com.jetbrains.cef.remote.thrift.protocol.TType;
import com.jetbrains.cef.remote.thrift.scheme.IScheme;
import com.jetbrains.cef.remote.thrift.scheme.SchemeFactory;
import com.jetbrains.cef.remote.thrift.scheme.StandardScheme;
import com.jetbrains.cef.remote.thrift.scheme.TupleScheme;
import com.jetbrains.cef.remote.thrift.transport.TIOStreamTransport;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields are public and can be assigned directly, but direct writes to intVal or doubleVal leave
 * their presence bits untouched; the set methods keep value and presence in step.
 */
public class CefValue implements TBase<CefValue, CefValue._Fields>, java.io.Serializable, Cloneable, Comparable<CefValue> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final com.jetbrains.cef.remote.thrift.protocol.TStruct STRUCT_DESC = new com.jetbrains.cef.remote.thrift.protocol.TStruct("CefValue");

  /**
   * Each descriptor's id and wire type must agree with the _Fields ids and with the case labels in
   * both read paths; changing one without the others breaks decoding of existing data.
   */
  private static final com.jetbrains.cef.remote.thrift.protocol.TField TYPE_FIELD_DESC = new com.jetbrains.cef.remote.thrift.protocol.TField("type", com.jetbrains.cef.remote.thrift.protocol.TType.I32, (short)1);
  private static final com.jetbrains.cef.remote.thrift.protocol.TField INT_VAL_FIELD_DESC = new com.jetbrains.cef.remote.thrift.protocol.TField("intVal", com.jetbrains.cef.remote.thrift.protocol.TType.I64, (short)2);
  private static final com.jetbrains.cef.remote.thrift.protocol.TField DOUBLE_VAL_FIELD_DESC = new com.jetbrains.cef.remote.thrift.protocol.TField("doubleVal", com.jetbrains.cef.remote.thrift.protocol.TType.DOUBLE, (short)3);
  private static final com.jetbrains.cef.remote.thrift.protocol.TField STR_VAL_FIELD_DESC = new com.jetbrains.cef.remote.thrift.protocol.TField("strVal", com.jetbrains.cef.remote.thrift.protocol.TType.STRING, (short)4);
  /**
   * Same wire type as strVal; the two are told apart only by id 5 versus 4 and by
   * readBinary/writeBinary versus readString/writeString.
   */
  private static final com.jetbrains.cef.remote.thrift.protocol.TField BIN_VAL_FIELD_DESC = new com.jetbrains.cef.remote.thrift.protocol.TField("binVal", com.jetbrains.cef.remote.thrift.protocol.TType.STRING, (short)5);
  private static final com.jetbrains.cef.remote.thrift.protocol.TField MAP_VAL_FIELD_DESC = new com.jetbrains.cef.remote.thrift.protocol.TField("mapVal", com.jetbrains.cef.remote.thrift.protocol.TType.MAP, (short)6);
  private static final com.jetbrains.cef.remote.thrift.protocol.TField LIST_VAL_FIELD_DESC = new com.jetbrains.cef.remote.thrift.protocol.TField("listVal", com.jetbrains.cef.remote.thrift.protocol.TType.LIST, (short)7);

  /**
   * One factory per encoding; scheme() near the end picks between them for each read or write
   * call.
   */
  private static final SchemeFactory STANDARD_SCHEME_FACTORY = new CefValueStandardSchemeFactory();
  private static final SchemeFactory TUPLE_SCHEME_FACTORY = new CefValueTupleSchemeFactory();

  /**
   * Required: the constructors default it to NONE, and null means unset, which makes validate
   * throw.
   */
  public @Nullable CefValueType type; // required
  /**
   * Primitive fields cannot be null, so their presence lives in __isset_bitfield; an assignment
   * that bypasses setIntVal or setDoubleVal is ignored by equals, hashCode and both writers.
   */
  public long intVal; // optional
  public double doubleVal; // optional
  /**
   * For every reference field below, present means non-null; there is no separate flag.
   */
  public @Nullable String strVal; // optional
  public @Nullable ByteBuffer binVal; // optional
  public @Nullable Map<String,CefValue> mapVal; // optional
  public @Nullable List<CefValue> listVal; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 
     * @see CefValueType
     */
    TYPE((short)1, "type"),
    INT_VAL((short)2, "intVal"),
    DOUBLE_VAL((short)3, "doubleVal"),
    STR_VAL((short)4, "strVal"),
    BIN_VAL((short)5, "binVal"),
    MAP_VAL((short)6, "mapVal"),
    LIST_VAL((short)7, "listVal");

    /**
     * Filled once by the static block from each constant's getFieldName; findByName matches the
     * exact, case-sensitive wire name and returns null for anything else.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static @Nullable _Fields findByThriftId(int fieldId) {
      // Maps wire ids 1 to 7 to their constants; any other id, such as 0 or 8, yields null.
      switch(fieldId) {
        case 1: // TYPE
          return TYPE;
        case 2: // INT_VAL
          return INT_VAL;
        case 3: // DOUBLE_VAL
          return DOUBLE_VAL;
        case 4: // STR_VAL
          return STR_VAL;
        case 5: // BIN_VAL
          return BIN_VAL;
        case 6: // MAP_VAL
          return MAP_VAL;
        case 7: // LIST_VAL
          return LIST_VAL;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Throws IllegalArgumentException instead of returning null; for id 9 the message reads
      // "Field 9 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static @Nullable _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __INTVAL_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: bit 0 marks intVal present, bit 1 doubleVal; the reference
   * fields need no bit.
   */
  private static final int __DOUBLEVAL_ISSET_ID = 1;
  /**
   * With both primitives set the byte holds 3, with only doubleVal set it holds 2; the copy
   * constructor copies it whole and readObject resets it.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists the optional fields in the same order as the tuple scheme's bitset positions 0 to 5.
   */
  private static final _Fields optionals[] = {_Fields.INT_VAL,_Fields.DOUBLE_VAL,_Fields.STR_VAL,_Fields.BIN_VAL,_Fields.MAP_VAL,_Fields.LIST_VAL};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in field declaration order; the finished map is wrapped read-only
    // and registered with FieldMetaData under CefValue.class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.REQUIRED, 
        new EnumMetaData((byte) -1, CefValueType.class)));
    tmpMap.put(_Fields.INT_VAL, new FieldMetaData("intVal", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.DOUBLE_VAL, new FieldMetaData("doubleVal", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.STR_VAL, new FieldMetaData("strVal", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // The extra true flag marks this STRING field as binary data rather than text.
    tmpMap.put(_Fields.BIN_VAL, new FieldMetaData("binVal", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING , true)));
    // Map values and list elements are described as CefValue structs, so the metadata is recursive
    // just like the data.
    tmpMap.put(_Fields.MAP_VAL, new FieldMetaData("mapVal", TFieldRequirementType.OPTIONAL, 
        new MapMetaData(TType.MAP, 
            new FieldValueMetaData(TType.STRING), 
            new StructMetaData(TType.STRUCT, CefValue.class))));
    tmpMap.put(_Fields.LIST_VAL, new FieldMetaData("listVal", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, CefValue.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CefValue.class, metaDataMap);
  }

  /**
   * Starting from NONE rather than null means a freshly built instance already passes validate.
   */
  public CefValue() {
    this.type = CefValueType.NONE;

  }

  /**
   * Passing null here leaves type unset, so a later write or validate throws.
   */
  public CefValue(
    CefValueType type)
  {
    this();
    this.type = type;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public CefValue(CefValue other) {
    // Copied first so presence of intVal and doubleVal carries over; the raw primitive values are
    // then copied whether or not they are marked present.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetType()) {
      this.type = other.type;
    }
    this.intVal = other.intVal;
    this.doubleVal = other.doubleVal;
    if (other.isSetStrVal()) {
      // String is immutable, so sharing the reference is enough.
      this.strVal = other.strVal;
    }
    if (other.isSetBinVal()) {
      // The binary payload gets its own buffer so the two instances do not share byte storage.
      this.binVal = TBaseHelper.copyBinary(other.binVal);
    }
    if (other.isSetMapVal()) {
      Map<String,CefValue> __this__mapVal = new HashMap<String,CefValue>(other.mapVal.size());
      for (Map.Entry<String, CefValue> other_element : other.mapVal.entrySet()) {

        String other_element_key = other_element.getKey();
        CefValue other_element_value = other_element.getValue();

        String __this__mapVal_copy_key = other_element_key;

        // Keys are shared, values are copied by recursing into this constructor, so copy depth
        // follows nesting depth.
        CefValue __this__mapVal_copy_value = new CefValue(other_element_value);

        __this__mapVal.put(__this__mapVal_copy_key, __this__mapVal_copy_value);
      }
      this.mapVal = __this__mapVal;
    }
    if (other.isSetListVal()) {
      List<CefValue> __this__listVal = new ArrayList<CefValue>(other.listVal.size());
      for (CefValue other_element : other.listVal) {
        // Each element is copied recursively; a root whose list holds two values, each with a
        // one-entry map, ends up as five new CefValue objects.
        __this__listVal.add(new CefValue(other_element));
      }
      this.listVal = __this__listVal;
    }
  }

  /**
   * Same as the copy constructor; the result shares no mutable map, list or buffer with this
   * instance.
   */
  public CefValue deepCopy() {
    return new CefValue(this);
  }

  @Override
  public void clear() {
    // Type goes back to NONE instead of null, so a cleared instance still validates; primitives
    // are zeroed and their presence bits cleared, and the other payloads become unset.
    this.type = CefValueType.NONE;

    setIntValIsSet(false);
    this.intVal = 0;
    setDoubleValIsSet(false);
    this.doubleVal = 0.0;
    this.strVal = null;
    this.binVal = null;
    this.mapVal = null;
    this.listVal = null;
  }

  /**
   * 
   * @see CefValueType
   */
  public @Nullable CefValueType getType() {
    return this.type;
  }

  /**
   * 
   * @see CefValueType
   */
  public CefValue setType(@Nullable CefValueType type) {
    // Null is accepted and is the same as unsetType; returns this so setters can be chained.
    this.type = type;
    return this;
  }

  public void unsetType() {
    this.type = null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    return this.type != null;
  }

  /**
   * Passing true does nothing, since a reference field can only become present by receiving a
   * value; the same holds for the other reference-field IsSet setters.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  public long getIntVal() {
    return this.intVal;
  }

  public CefValue setIntVal(long intVal) {
    this.intVal = intVal;
    // Marks the field present after storing it, so even a value of 0 is written and compared.
    setIntValIsSet(true);
    return this;
  }

  public void unsetIntVal() {
    // Clears only the presence bit; the old number stays in intVal and getIntVal still returns it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INTVAL_ISSET_ID);
  }

  /** Returns true if field intVal is set (has been assigned a value) and false otherwise */
  public boolean isSetIntVal() {
    return EncodingUtils.testBit(__isset_bitfield, __INTVAL_ISSET_ID);
  }

  public void setIntValIsSet(boolean value) {
    // Setting true marks whatever number is stored as present, including the 0 from construction.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INTVAL_ISSET_ID, value);
  }

  public double getDoubleVal() {
    return this.doubleVal;
  }

  public CefValue setDoubleVal(double doubleVal) {
    // Stores the value and sets bit 1, so setDoubleVal(0.0) is still distinguishable from unset.
    this.doubleVal = doubleVal;
    setDoubleValIsSet(true);
    return this;
  }

  public void unsetDoubleVal() {
    // Like unsetIntVal, only the bit is cleared; the stored double remains readable.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DOUBLEVAL_ISSET_ID);
  }

  /** Returns true if field doubleVal is set (has been assigned a value) and false otherwise */
  public boolean isSetDoubleVal() {
    return EncodingUtils.testBit(__isset_bitfield, __DOUBLEVAL_ISSET_ID);
  }

  public void setDoubleValIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DOUBLEVAL_ISSET_ID, value);
  }

  public @Nullable String getStrVal() {
    return this.strVal;
  }

  public CefValue setStrVal(@Nullable String strVal) {
    this.strVal = strVal;
    return this;
  }

  public void unsetStrVal() {
    this.strVal = null;
  }

  /** Returns true if field strVal is set (has been assigned a value) and false otherwise */
  public boolean isSetStrVal() {
    return this.strVal != null;
  }

  public void setStrValIsSet(boolean value) {
    if (!value) {
      this.strVal = null;
    }
  }

  public byte[] getBinVal() {
    // Replaces binVal with its right-sized form before exposing the backing array, so the returned
    // byte[] is the field's own storage and writes to it change this value.
    setBinVal(TBaseHelper.rightSize(binVal));
    return binVal == null ? null : binVal.array();
  }

  public ByteBuffer bufferForBinVal() {
    // Hands out a copy so a caller moving its position or limit does not disturb the stored
    // buffer.
    return TBaseHelper.copyBinary(binVal);
  }

  public CefValue setBinVal(byte[] binVal) {
    // The array is cloned before wrapping, so later writes to the caller's array do not reach this
    // field.
    this.binVal = binVal == null ? (ByteBuffer)null : ByteBuffer.wrap(binVal.clone());
    return this;
  }

  public CefValue setBinVal(@Nullable ByteBuffer binVal) {
    // Stores a copy rather than the caller's buffer; null leaves the field unset.
    this.binVal = TBaseHelper.copyBinary(binVal);
    return this;
  }

  public void unsetBinVal() {
    this.binVal = null;
  }

  /** Returns true if field binVal is set (has been assigned a value) and false otherwise */
  public boolean isSetBinVal() {
    return this.binVal != null;
  }

  public void setBinValIsSet(boolean value) {
    if (!value) {
      this.binVal = null;
    }
  }

  public int getMapValSize() {
    // Returns 0 both when the map is unset and when it is present but empty.
    return (this.mapVal == null) ? 0 : this.mapVal.size();
  }

  public void putToMapVal(String key, CefValue val) {
    // Lazily creates the map, so the first put also makes the field present; putting an existing
    // key replaces its value.
    if (this.mapVal == null) {
      this.mapVal = new HashMap<String,CefValue>();
    }
    this.mapVal.put(key, val);
  }

  public @Nullable Map<String,CefValue> getMapVal() {
    return this.mapVal;
  }

  public CefValue setMapVal(@Nullable Map<String,CefValue> mapVal) {
    // Stores the caller's map itself, so later changes the caller makes to it show up here and in
    // what gets written.
    this.mapVal = mapVal;
    return this;
  }

  public void unsetMapVal() {
    this.mapVal = null;
  }

  /** Returns true if field mapVal is set (has been assigned a value) and false otherwise */
  public boolean isSetMapVal() {
    return this.mapVal != null;
  }

  public void setMapValIsSet(boolean value) {
    if (!value) {
      this.mapVal = null;
    }
  }

  public int getListValSize() {
    // Returns 0 both when the list is unset and when it is present but empty.
    return (this.listVal == null) ? 0 : this.listVal.size();
  }

  public @Nullable java.util.Iterator<CefValue> getListValIterator() {
    // Returns null, not an empty iterator, when the list is unset.
    return (this.listVal == null) ? null : this.listVal.iterator();
  }

  public void addToListVal(CefValue elem) {
    // Lazily creates the list; the first add makes the field present.
    if (this.listVal == null) {
      this.listVal = new ArrayList<CefValue>();
    }
    this.listVal.add(elem);
  }

  public @Nullable List<CefValue> getListVal() {
    return this.listVal;
  }

  public CefValue setListVal(@Nullable List<CefValue> listVal) {
    // Stores the caller's list itself, with no copy; a null argument unsets the field.
    this.listVal = listVal;
    return this;
  }

  public void unsetListVal() {
    this.listVal = null;
  }

  /** Returns true if field listVal is set (has been assigned a value) and false otherwise */
  public boolean isSetListVal() {
    return this.listVal != null;
  }

  public void setListValIsSet(boolean value) {
    if (!value) {
      this.listVal = null;
    }
  }

  public void setFieldValue(_Fields field, @Nullable Object value) {
    // Null unsets the chosen field; otherwise the value is cast to that field's type, so a wrongly
    // typed argument fails with ClassCastException.
    switch (field) {
    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((CefValueType)value);
      }
      break;

    case INT_VAL:
      if (value == null) {
        unsetIntVal();
      } else {
        // The cast is to Long before unboxing; passing an Integer such as 5 throws
        // ClassCastException rather than widening.
        setIntVal((Long)value);
      }
      break;

    case DOUBLE_VAL:
      if (value == null) {
        unsetDoubleVal();
      } else {
        setDoubleVal((Double)value);
      }
      break;

    case STR_VAL:
      if (value == null) {
        unsetStrVal();
      } else {
        setStrVal((String)value);
      }
      break;

    case BIN_VAL:
      if (value == null) {
        unsetBinVal();
      } else {
        // Accepts either a byte[] or a ByteBuffer; both setters copy the data.
        if (value instanceof byte[]) {
          setBinVal((byte[])value);
        } else {
          setBinVal((ByteBuffer)value);
        }
      }
      break;

    case MAP_VAL:
      if (value == null) {
        unsetMapVal();
      } else {
        setMapVal((Map<String,CefValue>)value);
      }
      break;

    case LIST_VAL:
      if (value == null) {
        unsetListVal();
      } else {
        setListVal((List<CefValue>)value);
      }
      break;

    }
  }

  public @Nullable Object getFieldValue(_Fields field) {
    // Primitives come back boxed and are returned even when unset, so a 0 or a leftover value is
    // indistinguishable from a present one here; BIN_VAL yields a byte[] via getBinVal.
    switch (field) {
    case TYPE:
      return getType();

    case INT_VAL:
      return getIntVal();

    case DOUBLE_VAL:
      return getDoubleVal();

    case STR_VAL:
      return getStrVal();

    case BIN_VAL:
      return getBinVal();

    case MAP_VAL:
      return getMapVal();

    case LIST_VAL:
      return getListVal();

    }
    // Every current constant returns above; this is only reached if a constant is added without a
    // case here.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null up front with IllegalArgumentException instead of letting the switch fail.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TYPE:
      return isSetType();
    case INT_VAL:
      return isSetIntVal();
    case DOUBLE_VAL:
      return isSetDoubleVal();
    case STR_VAL:
      return isSetStrVal();
    case BIN_VAL:
      return isSetBinVal();
    case MAP_VAL:
      return isSetMapVal();
    case LIST_VAL:
      return isSetListVal();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that instanceof CefValue)
      return this.equals((CefValue)that);
    return false;
  }

  /**
   * A field takes part only if present on at least one side; present on just one side means
   * unequal, and values are compared only when both have it.
   */
  public boolean equals(CefValue that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      if (!this.type.equals(that.type))
        return false;
    }

    boolean this_present_intVal = true && this.isSetIntVal();
    boolean that_present_intVal = true && that.isSetIntVal();
    if (this_present_intVal || that_present_intVal) {
      if (!(this_present_intVal && that_present_intVal))
        return false;
      // When intVal is unset on both sides this comparison is skipped, so leftover stored numbers
      // do not affect equality.
      if (this.intVal != that.intVal)
        return false;
    }

    boolean this_present_doubleVal = true && this.isSetDoubleVal();
    boolean that_present_doubleVal = true && that.isSetDoubleVal();
    if (this_present_doubleVal || that_present_doubleVal) {
      if (!(this_present_doubleVal && that_present_doubleVal))
        return false;
      if (this.doubleVal != that.doubleVal)
        return false;
    }

    boolean this_present_strVal = true && this.isSetStrVal();
    boolean that_present_strVal = true && that.isSetStrVal();
    if (this_present_strVal || that_present_strVal) {
      if (!(this_present_strVal && that_present_strVal))
        return false;
      if (!this.strVal.equals(that.strVal))
        return false;
    }

    boolean this_present_binVal = true && this.isSetBinVal();
    boolean that_present_binVal = true && that.isSetBinVal();
    if (this_present_binVal || that_present_binVal) {
      if (!(this_present_binVal && that_present_binVal))
        return false;
      // ByteBuffer equality looks at the remaining bytes, not at position or capacity.
      if (!this.binVal.equals(that.binVal))
        return false;
    }

    boolean this_present_mapVal = true && this.isSetMapVal();
    boolean that_present_mapVal = true && that.isSetMapVal();
    if (this_present_mapVal || that_present_mapVal) {
      if (!(this_present_mapVal && that_present_mapVal))
        return false;
      // Map and list equality call equals on each nested CefValue, so the comparison recurses
      // through the whole tree.
      if (!this.mapVal.equals(that.mapVal))
        return false;
    }

    boolean this_present_listVal = true && this.isSetListVal();
    boolean that_present_listVal = true && that.isSetListVal();
    if (this_present_listVal || that_present_listVal) {
      if (!(this_present_listVal && that_present_listVal))
        return false;
      if (!this.listVal.equals(that.listVal))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field folds in one marker for present and another for absent, then its value if
    // present; int arithmetic wraps silently on overflow.
    int hashCode = 1;

    hashCode = hashCode * 8191 + ((isSetType()) ? 131071 : 524287);
    if (isSetType())
      hashCode = hashCode * 8191 + type.getValue();

    hashCode = hashCode * 8191 + ((isSetIntVal()) ? 131071 : 524287);
    if (isSetIntVal())
      hashCode = hashCode * 8191 + TBaseHelper.hashCode(intVal);

    hashCode = hashCode * 8191 + ((isSetDoubleVal()) ? 131071 : 524287);
    if (isSetDoubleVal())
      hashCode = hashCode * 8191 + TBaseHelper.hashCode(doubleVal);

    hashCode = hashCode * 8191 + ((isSetStrVal()) ? 131071 : 524287);
    if (isSetStrVal())
      hashCode = hashCode * 8191 + strVal.hashCode();

    hashCode = hashCode * 8191 + ((isSetBinVal()) ? 131071 : 524287);
    if (isSetBinVal())
      hashCode = hashCode * 8191 + binVal.hashCode();

    hashCode = hashCode * 8191 + ((isSetMapVal()) ? 131071 : 524287);
    if (isSetMapVal())
      hashCode = hashCode * 8191 + mapVal.hashCode();

    hashCode = hashCode * 8191 + ((isSetListVal()) ? 131071 : 524287);
    if (isSetListVal())
      hashCode = hashCode * 8191 + listVal.hashCode();

    return hashCode;
  }

  @Override
  public int compareTo(CefValue other) {
    // Instances of different classes are ordered by class name before any field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, unset sorts before set: if this lacks type and other has it,
    // false versus true gives -1 and this sorts first.
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIntVal()).compareTo(other.isSetIntVal());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIntVal()) {
      // Values are compared only once both sides have the field; the first difference decides the
      // result.
      lastComparison = TBaseHelper.compareTo(this.intVal, other.intVal);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDoubleVal()).compareTo(other.isSetDoubleVal());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDoubleVal()) {
      lastComparison = TBaseHelper.compareTo(this.doubleVal, other.doubleVal);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStrVal()).compareTo(other.isSetStrVal());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStrVal()) {
      lastComparison = TBaseHelper.compareTo(this.strVal, other.strVal);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBinVal()).compareTo(other.isSetBinVal());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBinVal()) {
      lastComparison = TBaseHelper.compareTo(this.binVal, other.binVal);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMapVal()).compareTo(other.isSetMapVal());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMapVal()) {
      lastComparison = TBaseHelper.compareTo(this.mapVal, other.mapVal);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetListVal()).compareTo(other.isSetListVal());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetListVal()) {
      lastComparison = TBaseHelper.compareTo(this.listVal, other.listVal);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public @Nullable _Fields fieldForId(int fieldId) {
    // Same lookup as _Fields.findByThriftId: ids outside 1 to 7 give null.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(com.jetbrains.cef.remote.thrift.protocol.TProtocol iprot) throws TException {
    // The scheme is chosen per call, so nested values inside maps and lists pick again through
    // their own read.
    scheme(iprot).read(iprot, this);
  }

  public void write(com.jetbrains.cef.remote.thrift.protocol.TProtocol oprot) throws TException {
    scheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // Type is always printed, as "null" when unset; the optional fields appear only when present,
    // each after a comma.
    StringBuilder sb = new StringBuilder("CefValue(");
    boolean first = true;

    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      sb.append(this.type);
    }
    first = false;
    if (isSetIntVal()) {
      if (!first) sb.append(", ");
      sb.append("intVal:");
      sb.append(this.intVal);
      first = false;
    }
    if (isSetDoubleVal()) {
      if (!first) sb.append(", ");
      sb.append("doubleVal:");
      sb.append(this.doubleVal);
      first = false;
    }
    if (isSetStrVal()) {
      if (!first) sb.append(", ");
      sb.append("strVal:");
      if (this.strVal == null) {
        sb.append("null");
      } else {
        sb.append(this.strVal);
      }
      first = false;
    }
    if (isSetBinVal()) {
      if (!first) sb.append(", ");
      sb.append("binVal:");
      if (this.binVal == null) {
        sb.append("null");
      } else {
        TBaseHelper.toString(this.binVal, sb);
      }
      first = false;
    }
    if (isSetMapVal()) {
      if (!first) sb.append(", ");
      sb.append("mapVal:");
      if (this.mapVal == null) {
        sb.append("null");
      } else {
        sb.append(this.mapVal);
      }
      first = false;
    }
    if (isSetListVal()) {
      if (!first) sb.append(", ");
      sb.append("listVal:");
      if (this.listVal == null) {
        sb.append("null");
      } else {
        sb.append(this.listVal);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // The only rule enforced is that type is present; nothing ties the type tag to which payload
    // field is set.
    if (type == null) {
      throw new com.jetbrains.cef.remote.thrift.protocol.TProtocolException("Required field 'type' was not present! Struct: " + toString());
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization stores the compact-protocol encoding instead of the default field
      // layout; protocol errors come back as IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // The type field is not reset here; it comes from the stream, and the standard read
      // validates it at the end.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class CefValueStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme object on every call.
     */
    public CefValueStandardScheme getScheme() {
      return new CefValueStandardScheme();
    }
  }

  private static class CefValueStandardScheme extends StandardScheme<CefValue> {

    /**
     * Reads field headers until STOP, so field order in the stream does not matter and absent
     * optional fields are simply not touched.
     */
    public void read(com.jetbrains.cef.remote.thrift.protocol.TProtocol iprot, CefValue struct) throws TException {
      com.jetbrains.cef.remote.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; without it the loop keeps reading field headers.
        if (schemeField.type == com.jetbrains.cef.remote.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // TYPE
            if (schemeField.type == com.jetbrains.cef.remote.thrift.protocol.TType.I32) {
              // An unrecognised wire number comes back from findByValue as whatever it returns; a
              // null result makes the validate call at the end throw.
              struct.type = CefValueType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else { 
              // A known id arriving with the wrong wire type is skipped, leaving that field as it
              // was before the read.
              com.jetbrains.cef.remote.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // INT_VAL
            if (schemeField.type == com.jetbrains.cef.remote.thrift.protocol.TType.I64) {
              struct.intVal = iprot.readI64();
              struct.setIntValIsSet(true);
            } else { 
              com.jetbrains.cef.remote.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DOUBLE_VAL
            if (schemeField.type == com.jetbrains.cef.remote.thrift.protocol.TType.DOUBLE) {
              struct.doubleVal = iprot.readDouble();
              struct.setDoubleValIsSet(true);
            } else { 
              com.jetbrains.cef.remote.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // STR_VAL
            if (schemeField.type == com.jetbrains.cef.remote.thrift.protocol.TType.STRING) {
              struct.strVal = iprot.readString();
              struct.setStrValIsSet(true);
            } else { 
              com.jetbrains.cef.remote.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // BIN_VAL
            if (schemeField.type == com.jetbrains.cef.remote.thrift.protocol.TType.STRING) {
              // readBinary, not readString, is what keeps id 5 as raw bytes.
              struct.binVal = iprot.readBinary();
              struct.setBinValIsSet(true);
            } else { 
              com.jetbrains.cef.remote.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // MAP_VAL
            if (schemeField.type == com.jetbrains.cef.remote.thrift.protocol.TType.MAP) {
              {
                com.jetbrains.cef.remote.thrift.protocol.TMap _map18 = iprot.readMapBegin();
                // Capacity is twice the announced entry count, e.g. 6 for a 3-entry map.
                struct.mapVal = new HashMap<String,CefValue>(2*_map18.size);
                String _key19;
                CefValue _val20;
                for (int _i21 = 0; _i21 < _map18.size; ++_i21)
                {
                  _key19 = iprot.readString();
                  _val20 = new CefValue();
                  // Each nested value goes through read again, so nesting depth follows the stream
                  // and the recursion depth matches it.
                  _val20.read(iprot);
                  struct.mapVal.put(_key19, _val20);
                }
                iprot.readMapEnd();
              }
              struct.setMapValIsSet(true);
            } else { 
              com.jetbrains.cef.remote.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // LIST_VAL
            if (schemeField.type == com.jetbrains.cef.remote.thrift.protocol.TType.LIST) {
              {
                com.jetbrains.cef.remote.thrift.protocol.TList _list22 = iprot.readListBegin();
                struct.listVal = new ArrayList<CefValue>(_list22.size);
                CefValue _elem23;
                for (int _i24 = 0; _i24 < _list22.size; ++_i24)
                {
                  _elem23 = new CefValue();
                  _elem23.read(iprot);
                  struct.listVal.add(_elem23);
                }
                iprot.readListEnd();
              }
              struct.setListValIsSet(true);
            } else { 
              com.jetbrains.cef.remote.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped, so a stream from a sender with extra fields still decodes.
            com.jetbrains.cef.remote.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs only after the whole struct is consumed; because the struct is not cleared
      // first, reading into a reused instance keeps any field the stream omits.
      struct.validate();
    }

    public void write(com.jetbrains.cef.remote.thrift.protocol.TProtocol oprot, CefValue struct) throws TException {
      // Validating before any output means a null type throws without writing a partial struct.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.type != null) {
        // Type is written first with its getValue number as an i32.
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.isSetIntVal()) {
        oprot.writeFieldBegin(INT_VAL_FIELD_DESC);
        oprot.writeI64(struct.intVal);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDoubleVal()) {
        oprot.writeFieldBegin(DOUBLE_VAL_FIELD_DESC);
        oprot.writeDouble(struct.doubleVal);
        oprot.writeFieldEnd();
      }
      if (struct.strVal != null) {
        if (struct.isSetStrVal()) {
          oprot.writeFieldBegin(STR_VAL_FIELD_DESC);
          oprot.writeString(struct.strVal);
          oprot.writeFieldEnd();
        }
      }
      if (struct.binVal != null) {
        if (struct.isSetBinVal()) {
          oprot.writeFieldBegin(BIN_VAL_FIELD_DESC);
          oprot.writeBinary(struct.binVal);
          oprot.writeFieldEnd();
        }
      }
      if (struct.mapVal != null) {
        if (struct.isSetMapVal()) {
          oprot.writeFieldBegin(MAP_VAL_FIELD_DESC);
          {
            // The map header carries key type STRING, value type STRUCT and the entry count, so a
            // reader can size or skip it.
            oprot.writeMapBegin(new com.jetbrains.cef.remote.thrift.protocol.TMap(com.jetbrains.cef.remote.thrift.protocol.TType.STRING, com.jetbrains.cef.remote.thrift.protocol.TType.STRUCT, struct.mapVal.size()));
            for (Map.Entry<String, CefValue> _iter25 : struct.mapVal.entrySet())
            {
              oprot.writeString(_iter25.getKey());
              // Each nested value writes itself, which validates it before its bytes are sent.
              _iter25.getValue().write(oprot);
            }
            oprot.writeMapEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.listVal != null) {
        if (struct.isSetListVal()) {
          oprot.writeFieldBegin(LIST_VAL_FIELD_DESC);
          {
            oprot.writeListBegin(new com.jetbrains.cef.remote.thrift.protocol.TList(com.jetbrains.cef.remote.thrift.protocol.TType.STRUCT, struct.listVal.size()));
            for (CefValue _iter26 : struct.listVal)
            {
              _iter26.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class CefValueTupleSchemeFactory implements SchemeFactory {
    /**
     * Returns a new tuple scheme object on every call.
     */
    public CefValueTupleScheme getScheme() {
      return new CefValueTupleScheme();
    }
  }

  private static class CefValueTupleScheme extends TupleScheme<CefValue> {

    @Override
    public void write(com.jetbrains.cef.remote.thrift.protocol.TProtocol prot, CefValue struct) throws TException {
      // The cast means this scheme works only with a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Type carries no presence flag in this encoding; the reader always reads it first.
      oprot.writeI32(struct.type.getValue());
      // One bit per optional field in id order: with only intVal and strVal present, bits 0 and 2
      // are set.
      BitSet optionals = new BitSet();
      if (struct.isSetIntVal()) {
        optionals.set(0);
      }
      if (struct.isSetDoubleVal()) {
        optionals.set(1);
      }
      if (struct.isSetStrVal()) {
        optionals.set(2);
      }
      if (struct.isSetBinVal()) {
        optionals.set(3);
      }
      if (struct.isSetMapVal()) {
        optionals.set(4);
      }
      if (struct.isSetListVal()) {
        optionals.set(5);
      }
      // Exactly 6 bits are written, and the reader must ask for the same 6.
      oprot.writeBitSet(optionals, 6);
      // Payloads follow in the bit order, with no ids or types, so both sides must keep this order
      // exactly.
      if (struct.isSetIntVal()) {
        oprot.writeI64(struct.intVal);
      }
      if (struct.isSetDoubleVal()) {
        oprot.writeDouble(struct.doubleVal);
      }
      if (struct.isSetStrVal()) {
        oprot.writeString(struct.strVal);
      }
      if (struct.isSetBinVal()) {
        oprot.writeBinary(struct.binVal);
      }
      if (struct.isSetMapVal()) {
        {
          // Only the entry count is written; the element types are fixed and supplied by the
          // reader.
          oprot.writeI32(struct.mapVal.size());
          for (Map.Entry<String, CefValue> _iter27 : struct.mapVal.entrySet())
          {
            oprot.writeString(_iter27.getKey());
            _iter27.getValue().write(oprot);
          }
        }
      }
      if (struct.isSetListVal()) {
        {
          oprot.writeI32(struct.listVal.size());
          for (CefValue _iter28 : struct.listVal)
          {
            // Each element writes itself through write, which chooses the scheme again for the
            // same protocol.
            _iter28.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(com.jetbrains.cef.remote.thrift.protocol.TProtocol prot, CefValue struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads type unconditionally, mirroring the writer; no validate call follows in this scheme.
      struct.type = CefValueType.findByValue(iprot.readI32());
      struct.setTypeIsSet(true);
      // The presence bits decide which of the following payloads exist, in the same order the
      // writer used.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.intVal = iprot.readI64();
        struct.setIntValIsSet(true);
      }
      if (incoming.get(1)) {
        struct.doubleVal = iprot.readDouble();
        struct.setDoubleValIsSet(true);
      }
      if (incoming.get(2)) {
        struct.strVal = iprot.readString();
        struct.setStrValIsSet(true);
      }
      if (incoming.get(3)) {
        struct.binVal = iprot.readBinary();
        struct.setBinValIsSet(true);
      }
      if (incoming.get(4)) {
        {
          // The reader supplies the STRING and STRUCT types itself because the tuple writer sends
          // only the count.
          TMap _map29 = iprot.readMapBegin(com.jetbrains.cef.remote.thrift.protocol.TType.STRING, com.jetbrains.cef.remote.thrift.protocol.TType.STRUCT);
          // Capacity is twice the announced entry count, as in the standard reader.
          struct.mapVal = new HashMap<String,CefValue>(2*_map29.size);
          String _key30;
          CefValue _val31;
          for (int _i32 = 0; _i32 < _map29.size; ++_i32)
          {
            _key30 = iprot.readString();
            _val31 = new CefValue();
            _val31.read(iprot);
            struct.mapVal.put(_key30, _val31);
          }
        }
        struct.setMapValIsSet(true);
      }
      if (incoming.get(5)) {
        {
          // List element type STRUCT is likewise supplied here, not read from the stream.
          TList _list33 = iprot.readListBegin(com.jetbrains.cef.remote.thrift.protocol.TType.STRUCT);
          struct.listVal = new ArrayList<CefValue>(_list33.size);
          CefValue _elem34;
          for (int _i35 = 0; _i35 < _list33.size; ++_i35)
          {
            _elem34 = new CefValue();
            // Each element decodes itself through read, so deeper nesting recurses the same way.
            _elem34.read(iprot);
            struct.listVal.add(_elem34);
          }
        }
        struct.setListValIsSet(true);
      }
    }
  }

  private static <S extends IScheme> S scheme(com.jetbrains.cef.remote.thrift.protocol.TProtocol proto) {
    // Protocols reporting StandardScheme get the field-tagged encoding; every other scheme class
    // falls back to the tuple encoding.
    return (StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
}
