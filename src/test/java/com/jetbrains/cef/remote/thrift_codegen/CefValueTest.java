/*
 * Writes every kind of CefValue through the Thrift binary and tuple protocols into memory and
 * reads each back, then checks that one class initialises.
 */
package com.jetbrains.cef.remote.thrift_codegen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jetbrains.cef.remote.thrift.protocol.TBinaryProtocol;
import com.jetbrains.cef.remote.thrift.protocol.TProtocol;
import com.jetbrains.cef.remote.thrift.protocol.TTupleProtocol;
import com.jetbrains.cef.remote.thrift.transport.TMemoryBuffer;
import com.jetbrains.cef.remote.thrift.transport.TTransport;
import java.util.List;
import java.util.function.Function;
import org.junit.jupiter.api.Test;

class CefValueTest {

  // The binary protocol goes through the standard scheme, the tuple protocol through the tuple scheme.
  @Test
  void everyKindCrossesBothSchemesAndReadsBackEqual() throws Exception {
    CefValue map = new CefValue();
    map.putToMapVal("k", new CefValue().setStrVal("v"));
    CefValue list = new CefValue();
    list.addToListVal(new CefValue().setIntVal(7));
    // Kinds: nothing set, a long beyond 32 bits (-1L << 40 is -1099511627776), a non-ASCII string,
    // bytes with a negative value, and a nested map and list.
    List<CefValue> kinds = List.of(new CefValue(), new CefValue().setIntVal(-1L << 40), new CefValue().setDoubleVal(2.5),
        new CefValue().setStrVal("h\u00e9llo"), new CefValue().setBinVal(new byte[] {0, 1, -1}), map, list);
    for (Function<TTransport, TProtocol> protocol : List.<Function<TTransport, TProtocol>>of(TBinaryProtocol::new, TTupleProtocol::new)) {
      TMemoryBuffer buffer = new TMemoryBuffer(64);
      // Both protocol objects wrap the same buffer, so reads consume what the writes appended; all
      // values are written first, so a read that takes too many or too few bytes shifts every
      // later comparison.
      TProtocol out = protocol.apply(buffer), in = protocol.apply(buffer);
      for (CefValue value : kinds) value.write(out);
      for (CefValue value : kinds) {
        CefValue back = new CefValue();
        back.read(in);
        assertEquals(value, back);
      }
    }
  }

  @Test
  void switchTablesLoad() throws Exception {
    // Passing true runs the class's static initialiser, so an error there fails the test.
    Class.forName("com.jetbrains.cef.remote.thrift_codegen.Server$1", true, getClass().getClassLoader());
  }
}
