CREATE TABLE IF NOT EXISTS cb_sql_repository (
    id INT AUTO_INCREMENT PRIMARY KEY,
    namespace VARCHAR(200) NOT NULL,
    name VARCHAR(200) NOT NULL,
    type VARCHAR(20),
    tag VARCHAR(100),
    cache_type VARCHAR(20),
    sql_content VARCHAR(4000),
    done_date TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
