/*
 * Builds SQL definitions from XML files under the sql directory beside the location of this class.
 * loadSqlRepository sets sqlRootPath and a fresh sqlRepositoryList, then walks the tree with
 * FileRecursion, which calls sqlRepositoryFileOperation for each file. That callback reads both
 * fields, so they must be set before the walk. Each file is parsed by SqlRepositoryConfig, and
 * each entry gets a namespace taken from the file's relative path, becomes a File-type bean and is
 * appended to the list. findSqlRepository only reads the shared cache and never loads files.
 */
package com.ai.ipu.sql.mgmt.repo;

import com.ai.ipu.basic.file.FileRecursion;
import com.ai.ipu.basic.file.IFileOperation;
import com.ai.ipu.basic.file.impl.BasicFileOperation;
import com.ai.ipu.basic.file.jar.JarUtil;
import com.ai.ipu.sql.mgmt.SqlManager;
import com.ai.ipu.sql.mgmt.repo.config.SqlRepositoryConfig;
import com.ai.ipu.sql.mgmt.util.JavaBeanUtil;
import com.ai.ipu.sql.mgmt.util.SqlMgmtConstant;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 从文件中记载SQL语句
 * 
 *
 */
public class SqlRepositoryWithFileFinder implements ISqlRepositoryFinder {

    /**
     * Same key that SqlRepositoryConfig writes the SQL text under; JavaBeanUtil turns it into the
     * sqlContent property.
     */
    public static final String KEY_SQL = "sql_content";

    public static final String KEY_NAMESPACE = "namespace";

    private String sqlRootPath;

    private List<SqlRepository> sqlRepositoryList;

    public SqlRepositoryWithFileFinder() {

    }

    @Override
    public SqlRepository findSqlRepository(String namespace, String name) throws Exception {
        // Only a cache read; it returns null until loaded beans have been put into SqlManager's
        // cache under keys such as "order.query#byId".
        String key = namespace.concat(SqlRepository.ConfigType.File.getSeparator()).concat(name);
        return SqlManager.getSqlRepositoryCache().get(key);
    }

    @Override
    public List<SqlRepository> loadSqlRepository() throws Exception {
        // A new list on each call, so loading again does not keep beans from an earlier load.
        sqlRepositoryList = new ArrayList<SqlRepository>();
        //获取class文件所在jar的位置
        String jarName = JarUtil.getJarPath(SqlRepositoryWithFileFinder.class);
        //SQL配置文件的根目录地址
        sqlRootPath = jarName + SqlMgmtConstant.SQL_ROOT_PATH;
        // Written to standard output, not to a logger.
        System.out.println("sqlRootPath===" + sqlRootPath);
        //判断是否是jar包
        if(!jarName.endsWith(".jar")){
            //非jar，可进行递归读取
            FileRecursion fileRecursion = new FileRecursion(sqlRepositoryFileOperation);
            // When the class sits in a .jar, this walk is skipped and the method returns an empty
            // list.
            fileRecursion.recursion(sqlRootPath);
        }
        return sqlRepositoryList;
    }

    private IFileOperation sqlRepositoryFileOperation = new BasicFileOperation() {
        @Override
        public void fileDo(File file) throws Exception {
            //配置文件完整路径
            String filePath = file.getAbsolutePath().replace(File.separator, "/");
            //去掉配置文件跟目录前缀
            filePath = filePath.replace(sqlRootPath.substring(1), "");
            //去除\/字符
            while (filePath.startsWith("/")) {
                // Strips every leading slash, so the example becomes "order/query.xml" and then
                // namespace "order.query".
                filePath = filePath.substring(1);
            }
            //替换/为.生成namaspace默认值
            String namespace = filePath.replace("/", ".");
            //去除.xml扩展名
            if (namespace.endsWith(".xml")) {
                namespace = namespace.replace(".xml", "");
            }
            //打开文件流
            FileInputStream fis = new FileInputStream(file);
            // The finally block closes the stream even when parsing or populating throws.
            try {
                Map<String, ?> sqlRepositoriesMap = new SqlRepositoryConfig(fis).getSqlRepositories();
                Iterator<String> keys = sqlRepositoriesMap.keySet().iterator();
                while (keys.hasNext()) {
                  //转换并赋值namespace属性
                    String name = keys.next();
                    @SuppressWarnings("unchecked")
                    Map<String, String> sqlRepositoryMap = (Map<String, String>) sqlRepositoriesMap.get(name);
                    // The path-based namespace overwrites any namespace attribute given in the XML
                    // for this entry.
                    sqlRepositoryMap.put(KEY_NAMESPACE, namespace);

                    SqlRepository sqlRepository = new SqlRepository();
                    // Attribute keys such as sql_content and name become properties sqlContent and
                    // name.
                    JavaBeanUtil.populate(sqlRepository, sqlRepositoryMap);
                    //修改获取方式
                    sqlRepository.setConfigType(SqlRepository.ConfigType.File);
                    //加入到缓存配置
                    sqlRepositoryList.add(sqlRepository);
                }
            } finally {
                //关闭文件流
                fis.close();
            }
        }

        @Override
        public boolean fileFliter(File dir, String name) {
            if (name.endsWith(".xml")) {
                return true;
            }
            return true;
        }
    };
}
