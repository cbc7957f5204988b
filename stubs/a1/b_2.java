// Stands for ML Kit's DownloadConditions (R8 name a1.b_2); the stand-in places no condition on a download.
package a1;

public class b_2 {
}
