// Stands for kotlinx.coroutines.flow.FlowCollector (R8 name j2.e_2).
package j2;

public interface e_2 extends kotlinx.coroutines.flow.FlowCollector<Object> {
}
