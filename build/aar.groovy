// Maven puts no AAR on a class path. This unpacks each AAR dependency (transitive ones too) and puts
// its classes.jar on the compile and test class paths in its place; then Debian's aapt links the
// app's res/ with every AAR's res/, writes R.java for the app and each library package, and the
// resource APK that Robolectric reads through com/android/tools/test_config.properties.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { aar ->
    def dir = new File(target, "aar/${aar.groupId}.${aar.artifactId}-${aar.version}")
    if (!dir.exists()) {
        ant.unzip(src: aar.file, dest: dir)
    }
    aar.file = new File(dir, 'classes.jar')
    aar.artifactHandler = jarHandler
    if (aar.scope in ['compile', 'runtime']) {
        def res = new File(dir, 'res')
        if (res.list()) {
            resDirs << res.path
        }
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def generated = new File(target, 'generated-sources/r')
def resourceApk = new File(target, 'resources.ap_')
generated.mkdirs()
def command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
               '-M', manifest.path, '-I', project.properties['aapt.framework'],
               '-S', new File(project.basedir, 'src/main/res').path] +
        resDirs.collectMany { ['-S', it] } +
        ['--extra-packages', packages.unique().join(':'), '-J', generated.path, '-F', resourceApk.path]
def aapt = command.execute()
aapt.waitForProcessOutput(System.out, System.err)
if (aapt.exitValue() != 0) {
    throw new IllegalStateException('aapt failed: ' + command.join(' '))
}
project.addCompileSourceRoot(generated.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${resourceApk.path}
android_merged_assets=${new File(project.basedir, 'src/main/assets').path}
android_custom_package=com.talnevel.twelve.apps.voicecalculator
"""
